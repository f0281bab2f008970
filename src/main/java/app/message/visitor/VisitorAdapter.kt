/*
 * Shows visitors as rows with an avatar, name, gender icon, level badges, visit time and an
 * optional blur overlay that opens the VIP pay page. The binder inflates one holder per row. Each
 * holder sets its profile and say-hi listeners once in init, and those listeners read the last
 * bound item from a mutable field, so clicks act on the visitor currently shown. The onJoinClick
 * callback and drawable passed to the constructor are shared by every row.
 */
package app.message.visitor

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.level.view.SvipViewHelper
import app.message.binding.VisitorItemBinding
import app.message.data.VisitorListItem
import app.resource.ResourceUtils
import app.route.Router
import app.ui.adapter.BindingViewHolder
import app.ui.view.ViewUtils
import app.ui.view.gone
import app.ui.view.show
import app.url.UrlConstants
import app.util.DateUtils2
import app.web.bridge.nav.PayNavigation
import com.calviren.misu.R
import com.calviren.misu.anchor.data.FromScene
import com.calviren.misu.message.visitor.VisitorActivity
import com.calviren.misu.profile.data.Gender
import com.drakeet.multitype.ItemViewBinder

/**
 * onJoinClick receives the visitor's uid when the avatar's online indicator is tapped. drawable is
 * set as the frame-clear drawable of each blurred row.
 */
class VisitorAdapter(
    private val activity: VisitorActivity, val onJoinClick: (uid: Long) -> Unit,
    val drawable: Drawable
) :
    ItemViewBinder<VisitorListItem, VisitorAdapter.VisitorViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): VisitorViewHolder {
        val binding = VisitorItemBinding.inflate(inflater, parent, false)
        return VisitorViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: VisitorViewHolder,
        item: VisitorListItem
    ) {
        holder.bindItem(item)
    }


    inner class VisitorViewHolder(binding: VisitorItemBinding) :
        BindingViewHolder<VisitorItemBinding>(binding) {

        init {
            // item is read when the click happens, so this one listener serves every visitor the
            // recycled holder is later bound to. Before the first bind, the uid put into the
            // request is null.
            binding.clickAreaProfile.setOnClickListener {
                val activity = ViewUtils.findActivity(it) ?: return@setOnClickListener
                Router.instance.buildRequest(activity, "/userProfile")
                    .putSerializable("extra_uid", item?.visitInfo?.uid)
                    .navigate()
            }
            binding.btnSayHi.setOnClickListener {
                val activity = ViewUtils.findActivity(it) ?: return@setOnClickListener
                // Opens the session list with the visitor's uid and the quick-say-hi scene code as
                // extras.
                Router.instance.buildRequest(activity, "/session_list")
                    .putSerializable("extra_to_uid", item?.visitInfo?.uid)
                    .putInt("extra_from_scene", FromScene.QUICK_SAY_HI.scene)
                    .navigate()
            }
        }

        val blurAlgorithm: eightbitlab.com.blurview.BlurAlgorithm
            get() {
                // API 31 (S) and above blur with RenderEffect, and older versions use RenderScript
                // with the activity as context. Each read of the getter builds a new algorithm.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    eightbitlab.com.blurview.RenderEffectBlur()
                } else {
                    eightbitlab.com.blurview.RenderScriptBlur(activity)
                }
            }

        private var item: VisitorListItem? = null
        fun bindItem(item: VisitorListItem) {
            this.item = item
            binding.onlineAvatar.setImageUrl(item.visitInfo.url)
            binding.onlineAvatar.setAvatarClickToProfile(item.visitInfo.uid)
            // The callback captures this bind's item, so it reports the uid of the visitor shown
            // at bind time.
            binding.onlineAvatar.setOnlineStatus(item.visitInfo.onlineSign) {
                onJoinClick(item.visitInfo.uid)
            }
            binding.tvName.text = item.visitInfo.name
            val svip = item.visitInfo.svipLevel
            val vip = item.visitInfo.vipLevel
            SvipViewHelper.applyNameGradient(svip, vip, binding.tvName)
            // A gender code matching none of the three cases leaves the icon's visibility and
            // image from the previous bind.
            when (item.visitInfo.gender) {
                Gender.NO_INIT.gender -> {
                    binding.gender.visibility = View.GONE
                }
                Gender.FEMALE.gender -> {
                    binding.gender.visibility = View.VISIBLE
                    binding.gender.setImageResource(R.drawable.ic_gender_female)
                }
                Gender.MALE.gender -> {
                    binding.gender.visibility = View.VISIBLE
                    binding.gender.setImageResource(R.drawable.ic_gender_male)
                }
            }
            binding.tailLightView
                .setLevel(item.visitInfo.level)
                .setVipLevel(item.visitInfo.vipLevel)
                .setSvipLevel(item.visitInfo.svipLevel)
            // Unread visits show the mask. Read ones hide it with INVISIBLE, so it still keeps its
            // layout space.
            if (item.visitInfo.read.not()) {
                binding.maskView.visibility = View.VISIBLE
            } else {
                binding.maskView.visibility = View.INVISIBLE
            }
            binding.tvTime.text =
                DateUtils2.formatDateTimeSlashMinute(item.visitInfo.timestamp)
            if (item.visitInfo.blur) {
                binding.blurView.let {
                    it.show()
                    // Every bind of a blurred row calls setupWith again, blurring binding.root
                    // with radius 3.
                    it.setupWith(binding.root, blurAlgorithm)
                        .setFrameClearDrawable(drawable)
                        .setBlurRadius(3f)
                    it.setOnClickListener {
                        PayNavigation.openPay(
                            activity,
                            UrlConstants.newVipUrl
                        )
                    }
                }
            } else {
                binding.blurView.gone()
            }
            // The time text gets color_A0A0A0 only for a read, unblurred visit. Unread or blurred
            // visits get color_FF373C49.
            if (item.visitInfo.read && item.visitInfo.blur.not()) {
                binding.tvTime.setTextColor(ResourceUtils.getColor(com.calviren.misu.message.R.color.color_A0A0A0))
            } else {
                binding.tvTime.setTextColor(ResourceUtils.getColor(R.color.color_FF373C49))
            }
        }
    }

}
