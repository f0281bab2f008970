/*
 * Draws the user's VIP card in an outer MultiType list: a badge image plus two text lines, with no
 * inner grid. onBindViewHolder wires the card click to callback. It then chooses a placeholder
 * layout when user info is missing or the level is zero, and otherwise a layout built from the
 * user's vipLevel through VipViewHelper.
 */
package app.profile.showcase

import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import com.calviren.frame.commonui.fresco.NetworkImageView
import com.calviren.misu.level.data.VipType
import com.calviren.misu.profile.R
import app.resource.ResourceUtils
import app.level.view.VipViewHelper
import app.profile.binding.NobelSelectionBinding
import app.profile.model.UserNobleData
import app.ui.adapter.BindingViewHolder

/**
 * Binds UserNobleData; callback receives taps anywhere on the card.
 */
class NobelAdapter(private val userId: Long, private val callback: NobelClickListener) :
    ItemViewBinder<UserNobleData, BindingViewHolder<NobelSelectionBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<NobelSelectionBinding>,
        item: UserNobleData
    ) {
        holder.binding.root.setOnClickListener {
            callback.onNobelClick()
        }
        val userInfo = item.userInfo
        // A null userInfo and a vipLevel of 0 are treated alike: the badge for VipType.KING is
        // shown next to the profile_active and profile_no_nobel texts.
        if (userInfo == null || userInfo.vipLevel == 0) {
            holder.binding.nobelIv.setImageUrl(
                VipViewHelper.getVipBadgeUrl(VipType.KING.vipType)
            )
            holder.binding.activeText.text = ResourceUtils.getString(R.string.profile_active)
            holder.binding.nobelText.text = ResourceUtils.getString(R.string.profile_no_nobel)
        } else {
            // The same vipLevel value feeds both the badge URL and the displayed type name, so the
            // image and the label always come from one level.
            holder.binding.nobelIv.setImageUrl(VipViewHelper.getVipBadgeUrl(userInfo.vipLevel))
            holder.binding.activeText.text =
                ResourceUtils.getString(R.string.profile_more_privileges)
            holder.binding.nobelText.text = VipViewHelper.getVipTypeName(userInfo.vipLevel)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<NobelSelectionBinding> {
        // Left unattached; RecyclerView adds the item view itself.
        val binding = NobelSelectionBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
