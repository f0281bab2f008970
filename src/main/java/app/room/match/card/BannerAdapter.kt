package app.room.match.card

import android.view.LayoutInflater
import android.view.ViewGroup
import j.m.a.d.p.l.adapter.BaseBindingAdapter
import app.ui.adapter.BindingViewHolder
import app.ui.banner.BannerItemBinding
import app.room.banner.match.MatchBannerInfo

/**
 * Shows one image per banner; the list passed in is handed to the base adapter as its data.
 */
class BannerAdapter(banners: MutableList<MatchBannerInfo>) :
    BaseBindingAdapter<MatchBannerInfo, BindingViewHolder<BannerItemBinding>>(banners) {
    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = BindingViewHolder(
        BannerItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun bindViewHolder(
        holder: BindingViewHolder<BannerItemBinding>,
        data: MatchBannerInfo,
        position: Int,
        payload: Int
    ) {
        // Only the image URL is bound; the payload argument is not used here.
        holder.binding.icon.setImageUrl(data.imgUrl)
    }
}
