/*
 * Binds one gift-wall cell, showing the gift count in a formatted string resource and the gift
 * icon. A tap anywhere on the cell is sent to the gift-wall listener.
 */
package app.profile.giftwall

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resource.ResourceUtils
import app.ui.adapter.BindingViewHolder
import app.profile.binding.ProfileGiftItemBinding
import app.profile.data.GiftListItem
import com.drakeet.multitype.ItemViewBinder
import com.calviren.misu.profile.R

class GiftItemBinder(private val listener: GiftWallListener?) : ItemViewBinder<GiftListItem, BindingViewHolder<ProfileGiftItemBinding>>() {
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ProfileGiftItemBinding> {
        return BindingViewHolder(ProfileGiftItemBinding.inflate(
            layoutInflater,
            parent,
            false
        ))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ProfileGiftItemBinding>, item: GiftListItem) {
        val giftWall = item.giftWall
        holder.binding.apply {
            tvGiftCount.text = ResourceUtils.getString(R.string.profile_gift_num, giftWall.giftCount)
            // When giftInfo is null, an empty string is passed as the image URL instead of null.
            ivGift.setImageUrl(giftWall.giftInfo?.iconUrl ?: "")
            // The callback carries no gift data, so every cell reports the same click. With a null
            // listener the tap is ignored.
            root.setOnClickListener {
                listener?.onGiftWallClick()
            }
        }
    }

}
