/*
 * Binds banner entries into the room grid as square tiles that are sized like the room cards, load
 * the banner cover, and open the banner's jump URL when tapped.
 */
package app.room.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import app.navigation.Router
import app.ui.view.ViewUtils.getActivity
import app.room.binding.BannerItemBinding
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

class BannerListAdapter : ItemViewBinder<RoomListBannerData, BindingViewHolder<BannerItemBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<BannerItemBinding> {
        return BannerItemBinding.inflate(inflater, parent, false).let { BindingViewHolder(it) }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<BannerItemBinding>, item: RoomListBannerData) {
        holder.binding.apply {
            val layoutParams = root.layoutParams
            // The size comes from RoomListAdapter, so banners and room cards share one cached size
            // and line up in the same grid.
            val coverSize = RoomListAdapter.computeCoverSize().toInt()
            layoutParams.height = coverSize
            layoutParams.width = coverSize
            root.layoutParams = layoutParams
            coverView.setImageUrl(item.bannerInfo.coverUrl)
            root.setOnClickListener {
                // An empty jump URL makes the tap do nothing.
                if (item.bannerInfo.jumpUrl.isEmpty()) {
                    return@setOnClickListener
                }
                // The activity is looked up from the clicked view, and navigation is skipped when
                // none is found.
                val activity = getActivity(it)
                activity?.let { activity -> Router.openUrl(activity, item.bannerInfo.jumpUrl) }
            }
        }
    }
}
