/*
 * MultiType item binder that shows one UserInfo per row with the SendToFriendItemBinding layout.
 * Creating a holder inflates the binding. Binding fills the avatar and name, then passes the SVIP
 * and VIP levels to SvipViewHelper to style the name.
 */
package app.anchor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import anchor.binding.SendToFriendItemBinding
import app.level.view.SvipViewHelper
import com.calviren.misu.profile.data.UserInfo
import com.drakeet.multitype.ItemViewBinder
import app.ui.adapter.BindingViewHolder

internal class AnchorUserAdapter : ItemViewBinder<UserInfo, BindingViewHolder<SendToFriendItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<SendToFriendItemBinding>, item: UserInfo) {
        holder.binding.apply {
            ivAvatar.setImageUrl(item.url)
            tvName.text = item.name

            val svipLevel = item.svipLevel
            val vipLevel = item.vipLevel
            // This runs after tvName.text is set and again on every bind, so a recycled holder
            // gets the styling for its current user.
            SvipViewHelper.applyNameGradient(
                svipLevel = svipLevel,
                vipLevel = vipLevel,
                nameTv = tvName
            )
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<SendToFriendItemBinding> {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val binding = SendToFriendItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
