/*
 * Hosts the room's mic-seat area and fills it with a child seat-template fragment chosen from the
 * room's type and mic count. The template is first chosen when the view is created, and only then
 * is the mic index from this fragment's arguments passed on. It is chosen again when the room
 * attribute view model reports a different type and count pair, or on a new intent. currentType
 * and currentMicNum record the last pair loaded, so the observer can skip repeats. The two seat
 * lookups go to currentSeatsTemplate, and mic-apply results from the activity-scoped apply view
 * model are shown as toasts.
 */
package com.calviren.misu.room.micseat

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.calviren.frame.commonui.BaseFragment
import com.calviren.misu.room.R
import com.calviren.misu.room.apply.SeatApplyViewModel
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.data.MicApplyResult
import app.room.binding.SeatsFragmentBinding
import com.calviren.misu.room.micseat.defaults.DefaultSeatsTemplate
import com.calviren.misu.room.micseat.defaults.GameSeats10Template
import com.calviren.misu.room.micseat.defaults.GameSeatsTemplate
import com.calviren.misu.room.micseat.defaults.MicSeats10Template
import com.calviren.misu.room.micseat.defaults.MicSeats11Template
import com.calviren.misu.room.micseat.defaults.MicSeats13Template
import com.calviren.misu.room.micseat.defaults.MicSeats15Template
import com.calviren.misu.room.micseat.defaults.MicSeats20Template

import app.ui.toast.showToastRes
import app.room.model.isActiveStatus
import app.room.model.isNeverActive
import com.calviren.frame.mvvm.view.viewBinding
import app.room.data.model.MicApplyResultNotify
import app.room.factory.RoomViewModelFactory

class MicSeatFragment : BaseFragment(R.layout.room_fragment_mic_seat) {
    private val binding: SeatsFragmentBinding by viewBinding(SeatsFragmentBinding::bind)
    private val attrViewModel: RoomAttrViewModel by viewModels { RoomViewModelFactory() }
    private val seatApplyViewModel: SeatApplyViewModel by activityViewModels { RoomViewModelFactory() }
    /**
     * The last type and mic count loaded; the seatInfo observer compares against these to avoid
     * rebuilding the same template.
     */
    private var currentType = 0
    private var currentMicNum = 0
    /**
     * Null until the first load, so both seat lookups return null before then.
     */
    private var currentSeatsTemplate: BaseSeatsTemplate<out BaseSeatView, out BaseSeatsTemplateViewModel>? =
        null

    /**
     * isActiveStatus is checked first, so a type matching both checks gets a visible game layout;
     * a never-active type still loads game seats but hides the whole root; the pair is recorded
     * only after the switch.
     */
    private fun loadTemplateByType(type: Int, micNum: Int, onLoad: Boolean = false) {
        when {
            isActiveStatus(type) -> {
                binding.root.isVisible = true
                switchToGameSeatsTemplate(micNum, onLoad)
            }
            isNeverActive(type) -> {
                binding.root.isVisible = false
                switchToGameSeatsTemplate(micNum, onLoad)
            }
            else -> {
                binding.root.isVisible = true
                switchToDefaultSeatsTemplate(micNum, onLoad)
            }
        }
        currentType = type
        currentMicNum = micNum
    }

    /**
     * Known feedback codes map to their own messages; any other code falls back to the boolean
     * result, e.g. an unlisted code with result true shows the operation-success toast.
     */
    private fun showApplyToast(notify: MicApplyResultNotify) {
        when (notify.feedback) {
            MicApplyResult.APPROVAL.status -> showToastRes(R.string.room_apply_agree)
            MicApplyResult.REJECTION.status -> showToastRes(R.string.room_apply_deny)
            MicApplyResult.NO_SEAT.status -> showToastRes(R.string.room_apply_invite_no_free)
            MicApplyResult.USER_ON_MIC.status -> showToastRes(R.string.room_apply_already_in_seat)
            MicApplyResult.USER_NOT_IN_LIST.status -> showToastRes(R.string.room_apply_error_user_not_in_list)
            MicApplyResult.USER_NOT_IN_ROOM.status -> showToastRes(R.string.room_apply_error_user_not_in_room)
            MicApplyResult.OPERATION_SUCCESS.status -> showToastRes(R.string.room_apply_operation_success)
            MicApplyResult.OPERATION_FAILED.status -> showToastRes(R.string.room_apply_operation_failed)
            else -> if (notify.result) {
                showToastRes(R.string.room_apply_operation_success)
            } else {
                showToastRes(R.string.room_apply_operation_failed)
            }
        }
    }

    /**
     * Counts 10, 11, 13, 15 and 20 have dedicated layouts; every other count, including the 0
     * fallback used when room info is missing, gets DefaultSeatsTemplate.
     */
    private fun switchToDefaultSeatsTemplate(micNum: Int, onLoad: Boolean = false) {
        val seat = when (micNum) {
            10 -> MicSeats10Template()
            11 -> MicSeats11Template()
            13 -> MicSeats13Template()
            15 -> MicSeats15Template()
            20 -> MicSeats20Template()
            else -> DefaultSeatsTemplate()
        }

        currentSeatsTemplate = seat.apply {
            if (onLoad) {
                // Forward this fragment's mic index to the template on first load
                val micIndex = (this@MicSeatFragment.arguments?.getInt("extra_mic_index"))
                if (micIndex != null) {
                    val bundle = Bundle()
                    bundle.putInt("extra_mic_index", micIndex)
                    arguments = bundle
                }
            }
        }
        // replace drops the previous template from the container; commit runs later, so the new
        // template may not have its views yet right after this call.
        childFragmentManager.beginTransaction().replace(R.id.fragment_container_seats, seat)
            .commit()
    }

    /**
     * Only a count of exactly 9 gets GameSeatsTemplate; any other count gets the ten-seat game
     * layout, and onLoad is not used here.
     */
    private fun switchToGameSeatsTemplate(micNum: Int, onLoad: Boolean = false) {
        val seat = if (micNum != 9) {
            GameSeats10Template()
        } else {
            GameSeatsTemplate()
        }
        currentSeatsTemplate = seat
        childFragmentManager.beginTransaction().replace(R.id.fragment_container_seats, seat)
            .commit()
    }

    fun getSeatViewByIndex(position: Int): BaseSeatView? {
        return currentSeatsTemplate?.getSeatView(position)
    }

    fun getSeatViewByUid(uid: Long): BaseSeatView? {
        return currentSeatsTemplate?.getSeatViewByUid(uid)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Unlike the observer, this reloads without comparing against the current pair; missing
        // room info falls back to type 0 and micNum 0.
        loadTemplateByType(attrViewModel.getRoomInfo()?.type ?: 0, attrViewModel.getRoomInfo()?.micNum ?: 0)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        attrViewModel.seatInfo.observe(viewLifecycleOwner) {
            // first is the room type and second the mic count.
            if (currentType != it.first || currentMicNum != it.second) {
                loadTemplateByType(it.first, it.second)
            }
        }
        seatApplyViewModel.micApplyResult.observe(viewLifecycleOwner) {
            showApplyToast(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The only call passing onLoad as true, so the mic index reaches a default template only
        // on this first load.
        loadTemplateByType(attrViewModel.getRoomInfo()?.type ?: 0, attrViewModel.getRoomInfo()?.micNum ?: 0, true)
    }
}
