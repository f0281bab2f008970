/*
 * Binds the couple section of a profile. With no couples it shows a tappable empty message and
 * hides the list; otherwise it fills a three-column nested grid with the couple entries through a
 * child MultiTypeAdapter. Taps on the empty message, the rule icon and the arrow, and on each
 * couple avatar, all go to the one CoupleListener. The arrow is shown only when showArrow is true
 * and is flipped for the right-to-left language.
 */
package app.profile.giftwall

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.profile.binding.CoupleSelectionBinding
import app.profile.data.ProfileCoupleData
import j.m.c.o0.t.listener.CoupleListener
import app.resource.ResourceUtils
import app.ui.adapter.BindingViewHolder
import app.ui.decoration.GridSpacingItemDecoration
import app.util.DisplayUtils
import app.locale.LocaleManager
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.calviren.frame.locale.language.getLanguageManager
import com.calviren.misu.profile.R
import com.calviren.misu.profile.data.CoupleData

class CoupleGroupAdapter(private val coupleClickListener: CoupleListener, private val showArrow: Boolean) :
    ItemViewBinder<ProfileCoupleData, BindingViewHolder<CoupleSelectionBinding>>() {
    /**
     * One child adapter for every holder; only CoupleData is registered, and each bind swaps its
     * items.
     */
    private var itemAdapter = MultiTypeAdapter()

    init {
        itemAdapter.register(CoupleData::class.java, CoupleItemAdapter(coupleClickListener))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<CoupleSelectionBinding>,
        item: ProfileCoupleData,
    ) {

        holder.binding.run {
            // The two visibilities are exact opposites, so only one of the message and the list is
            // shown at a time.
            emptyTv.isVisible = item.coupleList.isNullOrEmpty()
            recyclerView.isVisible = item.coupleList.isNullOrEmpty().not()
            arrowRl.isVisible = showArrow

            emptyTv.setOnClickListener {
                coupleClickListener.onSendCPGift()
            }

            ruleIv.setOnClickListener {
                coupleClickListener.onCoupleRuleClick()
            }

            arrowRl.setOnClickListener {
                coupleClickListener.onCoupleArrowClick()
            }

            // Rotating by 180 degrees mirrors the arrow for the configured right-to-left language;
            // other languages leave the rotation as it is.
            if (getLanguageManager().languageCode == LocaleManager.CONSTANTS.rtlLanguage) {
                profileArrow.rotation = 180f
            }

            if (item.coupleList.isNullOrEmpty()) {
                // The inner string gets markup as its two format arguments and is then placed into
                // the outer string, so the sending text starts on a new line, bold, underlined and
                // coloured; FROM_HTML_MODE_LEGACY is passed from API 24 on, while older versions
                // use the single-argument overload.
                emptyTv.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(
                        ResourceUtils.getString(
                            R.string.profile_couple_empty_content,
                            ResourceUtils.getString(
                                R.string.profile_couple_empty_sending,
                                "<br><b><u><font color=\"#ff346d\">",
                                "</font></b></u>"
                            )
                        ), Html.FROM_HTML_MODE_LEGACY
                    )
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(
                        ResourceUtils.getString(
                            R.string.profile_couple_empty_content,
                            ResourceUtils.getString(
                                R.string.profile_couple_empty_sending,
                                "<br><b><u><font color=\"#ff346d\">",
                                "</font></b></u>"
                            )
                        )
                    )
                }
            }

            val gridLayoutManager = GridLayoutManager(
                root.context,
                3,
                GridLayoutManager.VERTICAL,
                false
            )
            val recyclerView = recyclerView

            recyclerView.isNestedScrollingEnabled = false

            // Adapter and layout manager are set again on every bind, unlike the decoration below.
            recyclerView.adapter = itemAdapter
            recyclerView.layoutManager = gridLayoutManager

            // Guards against adding another decoration each time the holder is rebound.
            if (recyclerView.itemDecorationCount < 1) {
                recyclerView.addItemDecoration(
                    GridSpacingItemDecoration(
                        3,
                        DisplayUtils.dpToPx(4f),
                        DisplayUtils.dpToPx(4f), false
                    )
                )
            }

            val list = ArrayList<CoupleData>()
            // A null list leaves the copy empty, which matches the empty message shown above.
            item.coupleList?.let { list.addAll(it) }
            itemAdapter.items = list
            itemAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BindingViewHolder<CoupleSelectionBinding> {
        return BindingViewHolder(CoupleSelectionBinding.inflate(inflater, parent, false))
    }

}
