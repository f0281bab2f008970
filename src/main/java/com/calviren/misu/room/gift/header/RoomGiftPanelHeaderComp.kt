/*
 * Switches the room gift panel's header to match the selected gift. It observes the gift state
 * from the activity's gift view model. The instruction roller and the panel background follow each
 * update. A lucky gift adds or shows a RoomGiftCommonHeaderFragment under a fixed tag, and other
 * gifts hide it. If the view model is null, nothing is observed and the panel is never changed.
 */
package com.calviren.misu.room.gift.header

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.result.LazyUtils
import app.route.Router
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.misu.gift.data.GiftInfo
import com.calviren.misu.room.R
import com.calviren.misu.room.data.RoomGiftHeaderType
import gift.GiftModule
import gift.viewmodel.GiftViewModelContract
import app.room.binding.GiftInstructionRollBinding
import app.room.binding.RoomPanelsBinding

class RoomGiftPanelHeaderComp(
    lifecycleOwner: LifecycleOwner,
    private val panelBinding: RoomPanelsBinding,
    private val binding: GiftInstructionRollBinding,
) : ViewComponent(lifecycleOwner) {

    private val giftViewModel: GiftViewModelContract? by LazyUtils.lazyNone {
        GiftModule.getGiftViewModel(requireActivity())
    }

    /**
     * The last gift from the observer, which refreshHeader reads.
     */
    private var giftInfo: GiftInfo? = null

    override fun onCreate() {
        super.onCreate()

        observeGiftInfo()
    }

    private fun observeGiftInfo() {
        // Fires on each gift state change while the owner's lifecycle is active.
        giftViewModel?.getGiftState()?.observe(getLifecycleOwner(), Observer {
            giftInfo = it
            // With no instruction text, rolling stops and the view is set INVISIBLE, so it keeps
            // its space in the layout.
            if (it.instruction.isEmpty()) {
                binding.instructionSwitcher.stopAutoRoll()
                binding.instructionSwitcher.visibility = View.INVISIBLE
            } else {
                binding.instructionSwitcher.visibility = View.VISIBLE
                binding.instructionSwitcher.setGiftIntro(it.instruction)
                binding.instructionSwitcher.startAutoRoll()
            }

            refreshHeader()
        })
    }

    private fun refreshHeader() {
        // Before the first gift update, nothing is changed.
        val giftInfo = this.giftInfo ?: return
        if (giftInfo.isLuckyGift) {
            showLuckyHeader()
        } else {
            setPanelBackground(false)
            hideGiftHeader()
        }
    }

    private fun showLuckyHeader() {
        setPanelBackground(true)

        val tag = "CommonGiftHeader"
        // The tag is the same one hideGiftHeader looks up, and it lets a later call find the
        // fragment this method added.
        val giftHeader = getFragmentManager().findFragmentByTag(tag) as? RoomGiftCommonHeaderFragment
        // The first time, a new fragment is created through the router and given LuckyGift in its
        // arguments, so it fills itself in onViewCreated.
        if (giftHeader == null) {
            val fragment = Router.instance
                .newTarget("/room/common_gift_header") as BaseFragment?
            if (fragment != null) {
                fragment.arguments = Bundle().apply {
                    putSerializable("extra_header_type", RoomGiftHeaderType.LuckyGift)
                }
                // Replaces whatever is in fcv_content. Allowing state loss lets the commit go
                // through even after state is saved, though the change may then be lost on
                // restore.
                getFragmentManager().beginTransaction().replace(
                    R.id.fcv_content, fragment, tag
                ).commitAllowingStateLoss()
            }
        } else {
            // An existing fragment is refilled and shown again, since hideGiftHeader only hides
            // it.
            giftHeader.showGiftHeader(RoomGiftHeaderType.LuckyGift)
            getFragmentManager().beginTransaction().show(giftHeader).commitAllowingStateLoss()
        }
    }

    private fun setPanelBackground(isLucky: Boolean) {
        if (isLucky) {
            // A lucky gift gets a plain black background; other gifts get one with 20dp rounded
            // top corners.
            panelBinding.bottomPanel.setBackgroundResource(com.calviren.misu.R.drawable.common_black_bg)
        } else {
            panelBinding.bottomPanel.setBackgroundResource(com.calviren.misu.R.drawable.common_black_top_radius_20_bg)
        }
    }

    private fun hideGiftHeader() {
        val tag = "CommonGiftHeader"
        val giftHeader = getFragmentManager().findFragmentByTag(tag) as? RoomGiftCommonHeaderFragment
        // The fragment is hidden, not removed, so showLuckyHeader can reuse it.
        if (giftHeader != null) {
            getFragmentManager().beginTransaction().hide(giftHeader).commitAllowingStateLoss()
        }
    }
}
