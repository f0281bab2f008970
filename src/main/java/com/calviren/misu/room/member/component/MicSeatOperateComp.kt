/*
 * Keeps the mic seat icon on the member screen in step with one seat's state and shows failed
 * member operations as toasts. On creation it reads the seat for micIndex once and then observes
 * seat map updates and operation results. micIndex must be assigned before onCreate, because both
 * the initial query and the observer read it, and an unset lateinit throws.
 */
package com.calviren.misu.room.member.component

import androidx.lifecycle.LifecycleOwner
import app.room.binding.RoomMemberBinding
import app.room.data.model.MicSeatInfo
import app.room.factory.RoomViewModelFactory
import app.room.micseat.viewmodel.SeatsViewModel
import app.ui.toast.showFailure
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.frame.mvvm.viewmodel.viewModels
import com.calviren.misu.room.R
import com.calviren.misu.room.member.viewmodel.RoomMemberViewModel
import com.calviren.misu.room.sdk.data.MicIndex

class MicSeatOperateComp(owner: LifecycleOwner, private val binding: RoomMemberBinding) : ViewComponent(owner) {
    private val seatViewModel: SeatsViewModel by viewModels { RoomViewModelFactory() }
    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }

    lateinit var micIndex: MicIndex
    var targetUid = 0L

    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModels()
    }

    private fun initViews() {
        val info = seatViewModel.querySeatInfo(micIndex)
        handleSeatState(info)
    }

    private fun observeViewModels() {
        seatViewModel.micSeatsInfoData.observe(getLifecycleOwner()) { seatMap ->
            val info = seatMap[micIndex.index] ?: return@observe
            handleSeatState(info)
        }
        memberViewModel.opResult.observe(getLifecycleOwner()) {
            showFailure(it)
        }
    }

    private fun handleSeatState(info: MicSeatInfo) {
        // isMicOff alone picks between the two seat drawables.
        binding.seatIcon.setImageResource(if (info.isMicOff()) R.drawable.icon_ic_micseat_invited else R.drawable.icon_ic_micseat_remoted_bl)
    }
}
