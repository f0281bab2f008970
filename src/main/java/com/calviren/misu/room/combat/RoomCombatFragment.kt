/*
 * Shows a room's red-versus-blue combat panel and lets the room owner or a host on the mic start
 * and stop it. The activity-scoped CombatViewModel is the shared source: score updates feed its
 * play state, and the play-state observer picks which of three layouts (ready, counting down,
 * stopped) is visible and starts or cancels the countdown. The start and stop actions send
 * requests through requestCombat and only show loading and failure toasts; the layout change
 * itself waits for the play state to arrive. Seat changes redraw the ready layout, because control
 * rights depend on who is on the mic.
 */
package com.calviren.misu.room.combat

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.dialogfragment.CommonDialog
import com.calviren.misu.room.R
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.data.RoomPlayState.READY
import com.calviren.misu.room.data.RoomPlayState.STARTING
import com.calviren.misu.room.data.RoomPlayState.STOP
import app.room.binding.CountDownBinding2
import com.calviren.misu.room.member.viewmodel.RoomMemberViewModel
import profile.module.ProfileModule
import app.room.factory.RoomViewModelFactory
import app.room.micseat.viewmodel.SeatsViewModel
import com.calviren.frame.mvvm.view.viewBinding
import app.resource.ResourceUtils
import app.result.Result2 as Result
import app.route.Router
import lib.common.base.ui.util.log.tools.LogUtils
import app.ui.toast.showToastRes
import app.ui.util.setOnThrottledClick

class RoomCombatFragment
    : BaseFragment(R.layout.room_fragment_combat) {

    private val binding by viewBinding(CountDownBinding2::bind)

    // Scoped to the activity, so the play state, countdown and scores outlive this fragment's view
    // and can be shared across the activity; the other three view models are per fragment.
    private val combatViewModel by activityViewModels<CombatViewModel> {
        RoomViewModelFactory()
    }

    private val attrViewModel by viewModels<RoomAttrViewModel> {
        RoomViewModelFactory()
    }

    private val memberViewModel by viewModels<RoomMemberViewModel> {
        RoomViewModelFactory()
    }

    private val seatViewModel by viewModels<SeatsViewModel> {
        RoomViewModelFactory()
    }

    override fun initViews() {
        super.initViews()
        // Only users with control rights start the combat; for everyone else this button shows the
        // ready label and a tap does nothing.
        binding.startLayout.root.setOnThrottledClick({
            if (isHasControlPermission()) {
                startTiming()
            }
        })
        binding.closeFl.setOnThrottledClick({
            showStopDialog()
        })
    }

    override fun observeViewModel() {
        super.observeViewModel()

        combatViewModel.playState.observe(viewLifecycleOwner) {
            LogUtils.d("combatStatusLD--observe->$it")
            // Play states are compared against the value of each enum entry; any other value
            // leaves the UI unchanged.
            when (it) {
                READY.value -> {
                    combatViewModel.cancelCountdown()
                    showReadyUI()
                }
                STOP.value -> {
                    combatViewModel.cancelCountdown()
                    showStopUI()
                }
                // The countdown layout is shown first, then the countdown is started, which feeds
                // the countdown observer below.
                STARTING.value -> {
                    showCountDownUI()
                    combatViewModel.startCountdown()
                }
                else -> {
                }
            }
        }

        combatViewModel.countdown.observe(viewLifecycleOwner) {
            // Splits a count of seconds into hours, minutes and seconds; for example 3725 gives h
            // = 1, m = (3725 - 3600) / 60 = 2 and s = 5, shown as 01:02:05.
            val h = it / 3600
            val m = (it - h * 3600) / 60
            val s = it - h * 3600 - m * 60

            binding.countDownLayout.countTimeTv.text =
                String.format("%02d:%02d:%02d", h, m, s)
        }

        combatViewModel.scoreInfo.observe(viewLifecycleOwner) {
            // Missing team scores are drawn as 0.
            binding.competeProgressBar.updateProgress(it.redTeamScore ?: 0, it.blueTeamScore ?: 0)
            // Every score update also pushes its state into the play state, so the play-state
            // observer above switches the layout whenever the score info reports a new state.
            combatViewModel.postPlayState(it.state)
        }

        combatViewModel.combatResult.observe(viewLifecycleOwner) {
            (Router.getFragment("/room/combat/result") as BaseDialogFragment?)?.apply {
                arguments = Bundle().apply {
                    putParcelable("extra_combat_result", it)
                }
                show(this@RoomCombatFragment.parentFragmentManager)
            }
        }
        seatViewModel.micSeatsInfoData.observe(viewLifecycleOwner) {
            // A seat change can grant or remove control rights, so the ready layout is redrawn
            // while the state is READY.
            if (combatViewModel.playState.value == READY.value) {
                showReadyUI()
            }
        }
    }

    private fun startTiming() {
        showLoading()
        // Without room info the room id sent is 0. Success changes nothing here; the layout
        // follows the play state when it changes.
        combatViewModel.requestCombat(attrViewModel.getRoomInfo()?.roomId ?: 0, STARTING)
            .observe(viewLifecycleOwner) {
                dismissLoading()
                if (it is Result.Failure) {
                    showToastRes(com.calviren.misu.R.string.common_failed)
                }
            }
    }

    private fun isHasControlPermission(): Boolean {
        // True when the cached uid belongs to a host seated on the mic or to the room owner.
        return memberViewModel.isHostOnMic(ProfileModule.getCachedUid()) || memberViewModel.isOwner(
            ProfileModule.getCachedUid()
        )
    }

    // Controllers see the start label, its colors and the close button; everyone else sees a grey
    // ready label on the ready background and no close button.
    private fun showReadyUI() {
        binding.countDownLayout.root.isVisible = false
        binding.closeFl.isVisible = false
        binding.competeProgressBar.isVisible = true

        binding.startLayout.root.isVisible = true
        if (isHasControlPermission()) {
            binding.startLayout.tvStart.text =
                ResourceUtils.getString(R.string.room_combat_start_uppercase)
            binding.startLayout.tvStart.setTextColor(
                ResourceUtils.getColor(
                    R.color.color_593d3d
                )
            )
            binding.startLayout.container.background =
                ResourceUtils.getDrawable(R.drawable.calculator_start_bg)
            binding.closeFl.isVisible = true
        } else {

            binding.startLayout.tvStart.text =
                ResourceUtils.getString(R.string.room_combat_ready_uppercase)
            binding.startLayout.tvStart.setTextColor(
                ResourceUtils.getColor(
                    R.color.color_ABACB8
                )
            )

            binding.startLayout.container.background =
                ResourceUtils.getDrawable(R.drawable.combat_ready_bg)
        }
    }

    private fun showCountDownUI() {
        binding.startLayout.root.isVisible = false
        // During the countdown only controllers get the close button.
        binding.closeFl.isVisible = isHasControlPermission()
        binding.countDownLayout.root.isVisible = true
        binding.competeProgressBar.isVisible = true
    }

    private fun showStopUI() {
        binding.startLayout.root.isVisible = false
        binding.countDownLayout.root.isVisible = false
        binding.closeFl.isVisible = false
        binding.competeProgressBar.isVisible = false
    }

    // Stopping a running combat sends READY rather than STOP, which returns the panel to the ready
    // layout; on success the local countdown is cancelled at once instead of waiting for the
    // play-state change.
    private fun stopTiming() {
        showLoading()
        combatViewModel.requestCombat(attrViewModel.getRoomInfo()?.roomId ?: 0, READY)
            .observe(viewLifecycleOwner) {
                dismissLoading()
                if (it is Result.Failure) {
                    showToastRes(com.calviren.misu.R.string.common_failed)
                } else {
                    combatViewModel.cancelCountdown()
                }
            }
    }

    private fun showStopDialog() {
        // Before the countdown has started the combat is closed right away, without asking
        if (binding.startLayout.root.isVisible) {
            // This branch sends STOP, which hides the whole panel, while the confirmed branch
            // below sends READY through stopTiming.
            showLoading()
            combatViewModel.requestCombat(attrViewModel.getRoomInfo()?.roomId ?: 0, STOP)
                .observe(viewLifecycleOwner) {
                    dismissLoading()
                    if (it is Result.Failure) {
                        showToastRes(com.calviren.misu.R.string.common_failed)
                    }
                }
        } else {
            // During the countdown the user must confirm; cancelling does nothing.
            CommonDialog.CommonDialogBuilder()
                .setContentText(ResourceUtils.getString(R.string.room_combat_stop))
                .setCommonDialogListener(object : CommonDialog.CommonDialogListener{
                    override fun onConfirm(dialog: CommonDialog) {
                        dialog.dismiss()
                        stopTiming()
                    }

                    override fun onCancel() {}
                })
                .build().show(childFragmentManager,"stopCombat")

        }
    }

    // A new intent resets the panel: it hides everything, sets the shared play state to STOP and
    // cancels the countdown.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showStopUI()
        combatViewModel.postPlayState(STOP.value)
        combatViewModel.cancelCountdown()
    }
}
