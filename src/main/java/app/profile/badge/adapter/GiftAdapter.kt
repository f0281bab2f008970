package app.profile.badge.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.profile.binding.HonorGiftWallItemBinding
import app.profile.data.GiftWallData
import app.resource.ResourceUtils
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.calviren.misu.profile.R

class GiftAdapter : ItemViewBinder<GiftWallData, BindingViewHolder<HonorGiftWallItemBinding>>() {
	override fun onBindViewHolder(
		holder: BindingViewHolder<HonorGiftWallItemBinding>, item: GiftWallData
	) {
		// When giftInfo is null nothing is written, so a recycled holder keeps the previous gift's
		// count, icon and name.
		item.giftInfo?.let {
			// Count comes from the wall entry, not from giftInfo.
			holder.binding.giftCountText.text = ResourceUtils.getString(R.string.profile_gift_num, item.giftCount)
			holder.binding.icon.setImageUrl(it.iconUrl)
			holder.binding.name.text = it.name
		}
	}

	override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
		BindingViewHolder(HonorGiftWallItemBinding.inflate(inflater, parent, false))


}
