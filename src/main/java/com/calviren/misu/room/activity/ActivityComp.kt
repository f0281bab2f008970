/*
 * Feeds a room's activity banner from a view model. onCreate sets up the banner widget, subscribes
 * to the view model's guide list, then asks for the current room's activities, in that order. Each
 * published list goes to onBannersChanged, which shows or hides the whole banner. A click opens
 * the item's url and reports an anchor action.
 */
package com.calviren.misu.room.activity

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.result.lazyNone
import com.calviren.frame.mvvm.view.ViewComponent
import app.anchor.AnchorModule
import com.calviren.misu.anchor.data.AnchorActionType
import app.navigation.Router as Navigator
import app.operation.OperationModuleImpl
import com.core.app.operation.activity.model.GuideItem as BannerItem
import app.room.RoomModule
import app.room.binding.RoomBannerBinding
import app.room.operation.adapter.OperationAdapter

/**
 * 活动动态
 */
class ActivityComp constructor(
        private val lifecycleOwner: LifecycleOwner,
        val binding: RoomBannerBinding,
        private val flag: Boolean?
) : ViewComponent(lifecycleOwner) {

    /**
     * Every use goes through a safe call, so if this is null nothing is loaded or observed and the
     * root keeps its layout visibility.
     */
    private val roomActivityViewModel by lazyNone {
        OperationModuleImpl.instance.getRoomActivityViewModel(getViewModelStoreOwner())
    }

    /**
     * Starts empty; this one instance is set on the banner in initBanner and refilled in
     * onBannersChanged.
     */
    private val operationAdapter by lazyNone {
        OperationAdapter(listOf())
    }

    override fun onCreate() {
        super.onCreate()
        initBanner()
        observeData()
        loadActivityData()
    }

    private fun onBannerClicked(data: Any?, index: Int) {
        // Data that is not a BannerItem gives a null item, so openUrl gets a null url; the action
        // is still reported.
        val item = data as? BannerItem
        Navigator.openUrl(activity, item?.url)
        AnchorModule.reportAnchorAction(AnchorActionType.OPEN_ACTIVITY_BANNER)
    }

    /**
     * An empty list only hides the root without clearing the adapter, so after three items and
     * then an empty list the adapter still holds those three.
     */
    private fun onBannersChanged(data: List<BannerItem>) {
        if (data.isEmpty()) {
            binding.root.visibility = View.GONE
        } else {
            binding.root.visibility = View.VISIBLE
            operationAdapter.setItems(data)
        }
    }

    private fun initBanner() {
        binding.banner.apply {
            setLoopTime(6 * 1000L)
            // Ties the banner's looping to the same owner this component was built with.
            addBannerLifecycleObserver(lifecycleOwner)
            setIndicator(binding.indicator, false)
            this.setAdapter(this@ActivityComp.operationAdapter)

            setOnBannerListener { data, index ->
                onBannerClicked(data, index)
            }
        }
    }

    /**
     * 加载活动列表
     */
    private fun loadActivityData() {
        // The list is requested only when a room id exists.
        RoomModule.getRoomId()?.toLong()?.let { roomActivityViewModel?.refreshActivities(it) }
    }

    private fun observeData() {
        roomActivityViewModel?.guideList?.observe(getLifecycleOwner()) {
            onBannersChanged(it)
        }
    }

}
