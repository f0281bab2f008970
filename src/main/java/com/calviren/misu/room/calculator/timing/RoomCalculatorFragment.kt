/*
 * Shows a room calculator panel where a user can start a count-up or a countdown, and redraws one
 * of its layouts from shared calculator state. Taps call requestPlay on CalculatorViewModel with
 * the room id and a target CalState. The resulting state arrives through getStateData, whose
 * observer cancels or starts the local timer and picks the layout. Elapsed seconds from
 * getSecondsData fill both time texts. Whether the start and close controls appear depends on
 * isHasControlPermission, which is rechecked whenever the mic seats change.
 */
package com.calviren.misu.room.calculator.timing

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.result.Result2 as Result
import app.route.Router
import app.ui.toast.showToastRes
import app.resource.ResourceUtils
import com.calviren.frame.mvvm.view.viewBinding
import profile.module.ProfileModule
import app.room.factory.RoomViewModelFactory
import app.room.micseat.viewmodel.SeatsViewModel
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.dialogfragment.CommonDialog
import com.calviren.misu.room.R
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.data.CalMode
import com.calviren.misu.room.data.CalState
import app.room.binding.CountDownBinding
import com.calviren.misu.room.member.viewmodel.RoomMemberViewModel

class RoomCalculatorFragment : BaseFragment(R.layout.room_fragment_calculator) {

    private val binding: CountDownBinding by viewBinding(CountDownBinding::bind)
    private val attrViewModel: RoomAttrViewModel by viewModels { RoomViewModelFactory() }
    /**
     * Scoped to the activity, unlike the other view models here, so other fragments in the same
     * activity can share the timer and its state.
     */
    private val calculatorViewModel: CalculatorViewModel by activityViewModels { RoomViewModelFactory() }
    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }
    private val seatViewModel: SeatsViewModel by viewModels { RoomViewModelFactory() }

    override fun initViews() {
        super.initViews()
        binding.startLayout.root.setOnClickListener {
            startTiming()
        }

        binding.closeFl.setOnClickListener {
            showStopDialog()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        calculatorViewModel.getSecondsData().observe(viewLifecycleOwner) {
            // Split the elapsed seconds into hours, minutes and seconds
            val hour = it / (60 * 60)
            val minutes = (it - hour * (60 * 60)) / 60
            val second = it - hour * (60 * 60) - minutes * 60
            // Worked example: 3725 seconds gives hour 1, minutes (3725 - 3600) / 60 = 2 and second
            // 3725 - 3600 - 120 = 5, so the text is "01:02:05". %02d only sets a minimum width, so
            // 100 or more hours print with three digits.
            val timingStr = String.format("%02d:%02d:%02d", hour, minutes, second)
            binding.timeLayout.timeText.text = timingStr
            // Both texts get the same string, and the show methods keep at most one of their
            // layouts visible.
            binding.countDownLayout.countTime.text = timingStr
        }

        calculatorViewModel.getStateData().observe(viewLifecycleOwner) {
            val state = it.first
            // A missing mode is treated as count-up timing.
            val mode = it.second ?: CalMode.TIMING.value
            // READY and STOP stop the local ticking before redrawing. STARTING with a mode other
            // than COUNTDOWN or TIMING changes neither the timer nor the layout.
            if (state == CalState.READY.value) {
                calculatorViewModel.cancelTimer()
                showStartUI()
            } else if (state == CalState.STOP.value) {
                calculatorViewModel.cancelTimer()
                showStopUI()
            } else if (state == CalState.STARTING.value) {
                if (mode == CalMode.COUNTDOWN.value) {
                    showCountDownUI()
                    calculatorViewModel.startCountDown()
                } else if (mode == CalMode.TIMING.value) {
                    showTimingUI()
                    calculatorViewModel.startTiming()
                }
            }
        }

        calculatorViewModel.getRankNotifyData().observe(viewLifecycleOwner) { rankNotifyMdi ->
            val rankSelectDialog = Router.newTarget("/room/calculator/rank") as BaseDialogFragment?
            rankSelectDialog?.let {
                // The rank payload is passed to the routed dialog under key_extra_data. If the
                // router returns null, no dialog is shown.
                it.arguments = Bundle().apply { putParcelable("key_extra_data", rankNotifyMdi) }
                it.show(parentFragmentManager)
            }
        }

        // A change in who holds the mic can change control rights, so the current layout is
        // redrawn from the last state without touching the timer. Here any STARTING mode other
        // than COUNTDOWN shows the timing layout.
        seatViewModel.micSeatsInfoData.observe(viewLifecycleOwner) {
            val tmpState = calculatorViewModel.getStateData().value
            if (tmpState?.first == CalState.READY.value) {
                showStartUI()
            } else if (tmpState?.first == CalState.STARTING.value) {
                if (tmpState.second?.equals(CalMode.COUNTDOWN.value) == true) {
                    showCountDownUI()
                } else {
                    showTimingUI()
                }
            } else if (tmpState?.first == CalState.STOP.value) {
                showStopUI()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Falls back to room id 0L when no room info is cached. onNewIntent sends the same
        // request.
        calculatorViewModel.requestCancel(attrViewModel.getRoomInfo()?.roomId ?: 0L)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        calculatorViewModel.requestCancel(attrViewModel.getRoomInfo()?.roomId ?: 0L)
    }

    /**
     * True when the cached user is the host on the mic or the room owner.
     */
    private fun isHasControlPermission() =
        memberViewModel.isHostOnMic(ProfileModule.getCachedUid())
                || memberViewModel.isOwner(ProfileModule.getCachedUid())

    private fun showCountDownUI() {
        binding.startLayout.root.visibility = View.GONE
        binding.countDownLayout.root.visibility = View.VISIBLE
        binding.timeLayout.root.visibility = View.GONE
        // Users without control still see the running count, but they get no close button.
        if (!isHasControlPermission()) {
            binding.closeFl.visibility = View.GONE
        } else {
            binding.closeFl.visibility = View.VISIBLE
        }
    }

    private fun showStartUI() {
        binding.countDownLayout.root.visibility = View.GONE
        binding.timeLayout.root.visibility = View.GONE
        // In the ready state, users without control see none of the calculator's layouts or
        // buttons.
        if (!isHasControlPermission()) {
            binding.startLayout.root.visibility = View.GONE
            binding.closeFl.visibility = View.GONE
        } else {
            binding.startLayout.root.visibility = View.VISIBLE
            binding.closeFl.visibility = View.VISIBLE
        }
    }

    private fun showStopUI() {
        binding.startLayout.root.visibility = View.GONE
        binding.countDownLayout.root.visibility = View.GONE
        binding.timeLayout.root.visibility = View.GONE
        // Stop hides the close button for every user, so the panel shows none of these views.
        binding.closeFl.visibility = View.GONE
    }

    private fun showTimingUI() {
        binding.startLayout.root.visibility = View.GONE
        binding.countDownLayout.root.visibility = View.GONE
        binding.timeLayout.root.visibility = View.VISIBLE
        if (!isHasControlPermission()) {
            binding.closeFl.visibility = View.GONE
        } else {
            binding.closeFl.visibility = View.VISIBLE
        }
    }

    private fun startTiming() {
        showLoading()
        val roomId = attrViewModel.getRoomInfo()?.roomId ?: 0L
        // Each request returns its own LiveData, observed with the view lifecycle. Only a failure
        // is reported here, and a successful start reaches the UI through the state observer.
        calculatorViewModel.requestPlay(roomId, CalState.STARTING).observe(viewLifecycleOwner) {
            dismissLoading()
            if (it is Result.Failure) {
                showToastRes(com.calviren.misu.R.string.common_failed)
            }
        }
    }

    private fun stopTiming() {
        showLoading()
        val roomId = attrViewModel.getRoomInfo()?.roomId ?: 0L
        calculatorViewModel.requestPlay(roomId, CalState.READY).observe(viewLifecycleOwner) {
            dismissLoading()
            if (it is Result.Failure) {
                showToastRes(com.calviren.misu.R.string.common_failed)
            } else {
                // On success the local timer is cancelled at once instead of waiting for the READY
                // state to arrive.
                calculatorViewModel.cancelTimer()
            }
        }
    }

    private fun showStopDialog() {
        // Nothing is running yet, so the calculator is closed without confirmation
        if (binding.startLayout.root.visibility == View.VISIBLE) {
            showLoading()
            val roomId = attrViewModel.getRoomInfo()?.roomId ?: 0L
            // Sends STOP, which shows the stop layout once that state arrives, rather than READY.
            calculatorViewModel.requestPlay(roomId, CalState.STOP).observe(viewLifecycleOwner) {
                dismissLoading()
                if (it is Result.Failure) {
                    showToastRes(com.calviren.misu.R.string.common_failed)
                }
            }
            return
        }
        // While a count is running, a confirmation dialog is shown first. Confirming sends READY
        // through stopTiming, which returns the panel to the start layout, and cancelling does
        // nothing.
        val dialog = CommonDialog.CommonDialogBuilder()
            .setContentText(ResourceUtils.getString(R.string.room_calculator_stop))
            .setCommonDialogListener(object : CommonDialog.CommonDialogListener {
                override fun onConfirm(dialog: CommonDialog) {
                    dialog.dismiss()
                    stopTiming()
                }

                override fun onCancel() {
                }
            }).build()
        dialog.show(childFragmentManager, "stopCalculator")
    }

}
