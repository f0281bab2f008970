/*
 * Shows the match banner carousel as a single multitype list item. Each tapped banner sends a stat
 * event before its jump URL opens. The binder owns one adapter that every Banner view it creates
 * uses, so each bind replaces that shared adapter's item list. View setup matches the room list's
 * top banner: auto-play tied to the lifecycle owner, rounded corners and a circle indicator.
 */
package com.calviren.misu.room.roomlist.match.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.navigation.Router
import app.res.color
import app.result.lazyNone
import app.room.banner.match.MatchBannerInfo
import app.room.banner.match.RoomMatchBannerData
import app.room.banner.match.RoomMatchStatEvent
import app.room.match.card.BannerAdapter as MatchBannerAdapter
import app.room.binding.MatchBannerListBinding
import app.ui.adapter.BindingViewHolder
import app.ui.view.getActivity
import app.util.dp
import com.calviren.frame.commonui.widget.banner.Banner
import com.calviren.frame.commonui.widget.banner.indicator.CircleIndicator
import com.calviren.misu.R
import com.drakeet.multitype.ItemViewBinder

class RoomMatchBannerViewBinder(
    private val lifecycleOwner: LifecycleOwner
) : ItemViewBinder<RoomMatchBannerData, BindingViewHolder<MatchBannerListBinding>>() {

    /**
     * Built on first access and handed to every banner this binder inflates.
     */
    private val bannerAdapter by lazyNone {
        MatchBannerAdapter(mutableListOf())
    }

    private fun handleBannerClick(banner: Banner, data: Any?, position: Int) {
        // Payloads that are not MatchBannerInfo, including null, produce neither a stat nor
        // navigation.
        val item = data as? MatchBannerInfo ?: return

        // Sent for every MatchBannerInfo with no id or URL check, even when no activity is found
        // below.
        RoomMatchStatEvent.sendBannerClick(item.id)

        val activity = banner.getActivity()
        if (activity != null) {
            Router.openUrl(activity, item.jumpUrl)
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<MatchBannerListBinding>,
        item: RoomMatchBannerData
    ) {
        // Only the shared adapter is updated; the holder argument is not read.
        bannerAdapter.setItems(item.banners)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MatchBannerListBinding> {
        val binding = MatchBannerListBinding.inflate(
            inflater,
            parent,
            false
        )
        with(binding.banner) {
            setAutoPlayInterval(3000)
            setLifecycleRegistry(lifecycleOwner)
            setBannerRound(12f.dp.toFloat())
            setIndicator(CircleIndicator(context))
            setAdapter(bannerAdapter)
            indicator.indicatorConfig.apply {
                setNormalWidth(5f.dp)
                setNormalColor(R.color.color_7FFFFFFF.color)
                setSelectedWidth(5f.dp)
                setSelectedColor(R.color.white.color)
                setRadius(6f.dp)
            }
            // Here this is the banner view from with, used to look up the hosting activity.
            setOnBannerListener { data, position -> handleBannerClick(this, data, position) }
        }
        return BindingViewHolder(binding)
    }
}
