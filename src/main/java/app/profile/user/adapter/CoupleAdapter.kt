/*
 * Binds a user's couple section as one outer row holding either an empty-state prompt or a
 * three-column grid of CoupleData items. A single MultiTypeAdapter, created with this binder and
 * registered with CoupleItemAdapter, is shared by every holder this binder creates. Each bind
 * replaces that adapter's items and refreshes it fully. The empty prompt, the rule icon and the
 * arrow each forward their clicks to the CoupleListener passed in, and the grid's items get the
 * same listener through CoupleItemAdapter.
 */
package app.profile.user.adapter

import android.annotation.SuppressLint
import android.os.Build
import android.text.Html
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.binding.CoupleSelectionBinding
import app.profile.giftwall.CoupleItemAdapter
import j.m.c.o0.t.listener.CoupleListener
import app.profile.user.data.UserCoupleData
import app.resource.ResourceUtils
import app.ui.adapter.BindingViewHolder
import app.ui.decoration.GridSpacingItemDecoration
import app.locale.LocaleManager
import app.util.DisplayUtils
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.calviren.frame.locale.language.getLanguageManager
import com.calviren.misu.profile.R
import com.calviren.misu.profile.data.CoupleData
import profile.module.ProfileModule

class CoupleAdapter(
	private val userId: Long,
	private val coupleClickListener: CoupleListener
) : ItemViewBinder<UserCoupleData, BindingViewHolder<CoupleSelectionBinding>>() {

	private val coupleAdapter = MultiTypeAdapter()

	init {
		coupleAdapter.register(CoupleData::class.java, CoupleItemAdapter(coupleClickListener))
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onBindViewHolder(holder: BindingViewHolder<CoupleSelectionBinding>, item: UserCoupleData) {
		// Exactly one of emptyTv and recyclerView is visible: the prompt when couple is empty, the
		// grid otherwise.
		holder.binding.emptyTv.isGone = item.couple.isNotEmpty()
		holder.binding.recyclerView.isGone = item.couple.isEmpty()
		// The arrow shows only on the viewer's own profile, when userId matches the cached uid.
		holder.binding.arrowRl.isVisible = userId == ProfileModule.getCachedUid()

		holder.binding.emptyTv.setOnClickListener {
			coupleClickListener.onSendCPGift()
		}
		holder.binding.ruleIv.setOnClickListener {
			coupleClickListener.onCoupleRuleClick()
		}
		holder.binding.arrowRl.setOnClickListener {
			coupleClickListener.onCoupleArrowClick()
		}

		// In the RTL language the arrow is flipped by rotating it 180 degrees.
		if(getLanguageManager().getCurrentLanguage() == LocaleManager.CONSTANTS.rtlLanguage) {
			holder.binding.profileArrow.rotation = 180f
		}

		// 更改文本
		if (item.couple.isEmpty()) {
			// The sending string is formatted with an opening line break plus bold, underline and
			// font-color tags and the matching closing tags, then embedded in the empty-content
			// string; fromHtml turns those tags into spans. API N and above use the overload that
			// takes a mode flag, and older versions use the one-argument overload.
			val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				Html.fromHtml(
						ResourceUtils.getString(
								R.string.profile_couple_empty_content, ResourceUtils.getString(
								R.string.profile_couple_empty_sending, "<br><b><u><font color=\"#ff346d\">", "</font></b></u>"
						)
						), FROM_HTML_MODE_LEGACY
				)
			} else {
				Html.fromHtml(
						ResourceUtils.getString(
								R.string.profile_couple_empty_content, ResourceUtils.getString(
								R.string.profile_couple_empty_sending,
								"<br><b><u><font color=\"#ff346d\">",
								"</font></b></u>"
						)
						)
				)
			}
			holder.binding.emptyTv.text = spanned
		}

		val gridLayoutManager = GridLayoutManager(holder.binding.root.context, 3, RecyclerView.VERTICAL, false)

		holder.binding.recyclerView.apply {
			isNestedScrollingEnabled = false
			adapter = this@CoupleAdapter.coupleAdapter
			layoutManager = gridLayoutManager
		}

		// Checking the decoration count keeps repeated binds from stacking spacing decorations, so
		// the 4dp spacing is added once per RecyclerView.
		if (holder.binding.recyclerView.itemDecorationCount < 1) {
			holder.binding.recyclerView.addItemDecoration(
				GridSpacingItemDecoration(3, DisplayUtils.dp2px(4f), DisplayUtils.dp2px(4f), false)
			)
		}

		// 更新适配器中的数据列表
		val list = mutableListOf<Any>()
		list.addAll(item.couple)
		// The items are copied into a fresh list before assignment, and notifyDataSetChanged then
		// redraws the whole grid.
		coupleAdapter.items = list

		// 更新
		coupleAdapter.notifyDataSetChanged()
	}

	override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<CoupleSelectionBinding> = BindingViewHolder(
		CoupleSelectionBinding.inflate(inflater, parent, false)
	)

}
