/*
 * Shows one gift wall entry as icon, name and count, using the generic binding view holder with no
 * click handling. When giftInfo is null, the icon URL and the name are passed as null.
 */
package gift.wall

import android.view.LayoutInflater
import android.view.ViewGroup
import app.gift.binding.GiftWallItemBinding
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

class GiftWallAdapter : ItemViewBinder<GiftWallData, BindingViewHolder<GiftWallItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<GiftWallItemBinding>, item: GiftWallData) {
        holder.binding.giftIv.setImageUrl(item.giftInfo?.iconUrl)
        holder.binding.giftTv.text = item.giftInfo?.name
        // For a giftCount of 3, the label reads X3.
        holder.binding.giftCount.text = "X${item.giftCount}"
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<GiftWallItemBinding> {
        val binding = GiftWallItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
