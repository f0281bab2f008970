/*
 * Shows the room list's top banner carousel as a single multitype list item. Every holder created
 * here gets a styled, auto-playing Banner that uses the one adapter this binder holds. Binding a
 * row therefore replaces that shared adapter's items, not anything stored in the holder. Taps go
 * from the Banner listener to handleBannerClick, which opens the item's link and may report an
 * anchor action.
 */
package com.calviren.misu.room.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.anchor.AnchorModule
import app.navigation.Router
import app.operation.banner.adapter.BannerAdapter
import app.operation.banner.model.BannerItem
import app.resource.ResourceUtils
import app.result.lazyNone
import app.room.banner.RoomListTopBannerData as RoomListBannerData
import app.room.binding.TopBannerBinding
import app.ui.adapter.BindingViewHolder
import app.ui.view.getActivity
import app.util.dp
import com.calviren.frame.commonui.widget.banner.Banner
import com.calviren.frame.commonui.widget.banner.indicator.CircleIndicator
import com.calviren.misu.R
import com.calviren.misu.anchor.data.AnchorActionType
import com.drakeet.multitype.ItemViewBinder

class RoomListTopBannerItemViewBinder(
    private val lifecycleOwner: LifecycleOwner
) : ItemViewBinder<RoomListBannerData, BindingViewHolder<TopBannerBinding>>() {

    /**
     * Created on first use and then reused by every banner view this binder inflates.
     */
    private val bannerAdapter by lazyNone {
        BannerAdapter(emptyList())
    }

    /**
     * Items with an empty id are ignored entirely; the click is reported only when link is
     * non-empty, though openUrl still receives an empty url.
     */
    private fun handleBannerClick(banner: Banner, data: Any?, position: Int) {
        // Any other payload type, including null, is dropped without navigating or reporting.
        val item = data as? BannerItem ?: return
        if (item.bannerId.isEmpty()) return

        // Navigation is skipped when the view has no activity to resolve, but the report below
        // still runs.
        val activity = banner.getActivity()
        if (activity != null) {
            Router.openUrl(activity, item.link)
        }
        if (item.link.isNotEmpty()) {
            AnchorModule.reportAnchorAction(AnchorActionType.OPEN_ACTIVITY_BANNER)
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<TopBannerBinding>, item: RoomListBannerData) {
        // The holder is not read: the data goes straight into the shared adapter.
        bannerAdapter.setItems(item.banners)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<TopBannerBinding> {
        val binding = TopBannerBinding.inflate(inflater, parent, false)
        with(binding.bannerView) {
            setAutoPlayInterval(3000)
            // Ties auto-play to the lifecycle owner given to the binder.
            setLifecycleRegistry(lifecycleOwner)
            setBannerRound(12f.dp.toFloat())
            setIndicator(CircleIndicator(context))
            setAdapter(bannerAdapter)
            indicator.indicatorConfig.apply {
                setNormalWidth(5f.dp)
                setNormalColor(ResourceUtils.getColor(R.color.color_7FFFFFFF))
                setSelectedWidth(5f.dp)
                setSelectedColor(ResourceUtils.getColor(R.color.white))
                setRadius(6f.dp)
            }
            // Inside with, this is the banner view, passed along so the click can find its
            // activity.
            setOnBannerListener { data, position -> handleBannerClick(this, data, position) }
        }
        return BindingViewHolder(binding)
    }
}
