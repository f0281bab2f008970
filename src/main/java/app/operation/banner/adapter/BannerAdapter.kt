package app.operation.banner.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.operation.banner.model.BannerItem
import app.ui.banner.BannerItemBinding
import app.ui.adapter.BindingViewHolder
import j.m.a.d.p.l.adapter.BaseBindingAdapter

/**
 * Binds each banner item to an image view.
 */
internal class BannerAdapter(banners: List<BannerItem>) :
    BaseBindingAdapter<BannerItem, BindingViewHolder<BannerItemBinding>>(banners) {

    override fun bindViewHolder(
        holder: BindingViewHolder<BannerItemBinding>,
        data: BannerItem,
        position: Int,
        viewType: Int
    ) {
        // Only the image URL is bound here; the link is not used.
        holder.binding.icon.setImageUrl(data.imageUrl)
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<BannerItemBinding> {

        // attachToParent is false because the adapter adds the view itself.
        return BindingViewHolder(BannerItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }
}
