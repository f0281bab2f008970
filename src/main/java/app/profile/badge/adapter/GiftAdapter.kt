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
		// When giftInfo is null the count, icon and name are cleared so a recycled holder does not
		// keep the previous gift's data.
		item.giftInfo?.let {
			// Count comes from the wall entry, not from giftInfo.
			holder.binding.giftCountText.text = ResourceUtils.getString(R.string.profile_gift_num, item.giftCount)
			holder.binding.icon.setImageUrl(it.iconUrl)
			holder.binding.name.text = it.name
		} ?: run {
			holder.binding.giftCountText.text = ""
			holder.binding.icon.setImageUrl("")
			holder.binding.name.text = ""
		}
	}

	override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
		BindingViewHolder(HonorGiftWallItemBinding.inflate(inflater, parent, false))


}
