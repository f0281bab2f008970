/*
 * Shows a red packet's sender and lets the user grab it or open its status page. onCreate reads
 * the packet info, auto-dismiss flag and room id from the arguments, and initViews then wires the
 * buttons. A grab goes through the view model, and the outcome decides what happens next. Success
 * or already-grabbed closes the dialog and routes to the result page. A fully grabbed packet swaps
 * to the completed layout, and any other error shows a toast. isOpen holds whether the outcome
 * counts as opened, and onDismiss reports it to the red packet manager.
 */
package com.calviren.misu.game.redpacket.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.viewModels
import app.result.Result2 as Result
import app.route.Router
import app.ui.toast.showResultToast
import com.calviren.frame.mvvm.view.viewBinding
import app.viewmodel.RouletteViewModelFactory
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.util.postDelayedOnUiThread
import com.calviren.frame.util.removeCallback
import com.calviren.misu.game.R
import com.calviren.misu.game.data.GrabDialogDismissResult
import com.calviren.misu.game.data.RedPacketGrabComplete
import com.calviren.misu.game.data.RedPacketGrabRecord
import com.calviren.misu.game.data.RedPacketHasGrabbed
import com.calviren.misu.game.data.RedPacketInfo
import app.game.binding.RedPacketOpenBinding
import com.calviren.misu.game.redpacket.manager.getRedPacketManager
import com.calviren.misu.game.redpacket.viewmodel.RedPacketViewModel

class GrabRedPacketDialog : BaseDialogFragment(R.layout.game_dialog_grab_red_packet) {

    override val fgTag = "GrabRedPacketDialog"

    private val binding by viewBinding(RedPacketOpenBinding::bind)
    private val redPacketViewModel by viewModels<RedPacketViewModel> { RouletteViewModelFactory() }

    /**
     * Null when the argument is absent; grabbing, routing and dismiss reporting then all return
     * early.
     */
    private var redPacketInfo: RedPacketInfo? = null
    private var autoDismiss = false
    private var roomId = 0L

    /**
     * Read only when the dialog is dismissed, to choose Opened or NoOpened.
     */
    private var isOpen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        redPacketInfo = arguments?.getParcelable("extra_red_packet_info")
        // Missing arguments fall back to false and 0L.
        autoDismiss = arguments?.getBoolean("extra_auto_dismiss") ?: false
        roomId = arguments?.getLong("extra_room_id") ?: 0L
    }

    /**
     * Uses dismissAllowingStateLoss, so the delayed close still works if it fires after the state
     * is saved.
     */
    private val dismissRunnable = Runnable {
        dismissAllowingStateLoss()
    }

    override fun initViews() {
        super.initViews()

        binding.btnOpen.setOnClickListener {
            onGrabClick()
        }
        binding.tvCheckStatus.setOnClickListener {
            onCheckStatusClick()
        }
        binding.tvFinishCheckStatus.setOnClickListener {
            onCheckStatusClick()
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        // With autoDismiss set, an untouched dialog closes after 3000 ms and reports NoOpened.
        if (autoDismiss) {
            postDelayedOnUiThread(dismissRunnable, 3000)
        }
        redPacketInfo?.let {
            binding.ivAvatar.setImageUrl(it.senderAvatar)
            binding.tvName.text = it.senderName
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending auto-dismiss so it cannot fire after the fragment is destroyed.
        removeCallback(dismissRunnable)
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are applied in onStart, when the dialog window exists.
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        dialog?.window?.let {
            it.setWindowAnimations(R.style.GameGrabRedPacketDialogAnim)
            it.setLayout(MATCH_PARENT, WRAP_CONTENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = it.attributes
            // Dims the screen behind the full-width transparent window.
            layoutParams.dimAmount = 0.7f
            it.attributes = layoutParams
        }
    }

    private fun onGrabClick() {
        // Stops the auto-dismiss so the dialog stays open while the grab request runs.
        removeCallback(dismissRunnable)
        val redPacketId = redPacketInfo?.redPacketId ?: return
        // Each tap starts a new request with a new observer tied to viewLifecycleOwner.
        redPacketViewModel.grabRedPacket(redPacketId, roomId)
            .observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result.Success -> {
                        // isOpen is set before dismiss() so that onDismiss reports Opened.
                        isOpen = true
                        dismiss()
                        onGrabSuccess(result.data)
                    }

                    is Result.Failure -> {
                        when (result.error) {
                            is RedPacketGrabComplete -> {
                                // The dialog stays open on the completed layout, whose status text
                                // leads to the result page.
                                isOpen = true
                                onGrabComplete()
                            }

                            is RedPacketHasGrabbed -> {
                                // Handled like a success without a record, so the result page gets
                                // null grab info.
                                isOpen = true
                                dismiss()
                                onGrabSuccess(null)
                            }

                            else -> {
                                // The dialog stays open with isOpen false, so the user can retry.
                                showResultToast(result)
                                isOpen = result.error is RedPacketHasGrabbed
                            }
                        }
                    }

                    else -> Unit
                }
            }
    }

    private fun onGrabComplete() {
        binding.clGrabCompleteContent.visibility = View.VISIBLE
        binding.clGrabContent.visibility = View.GONE
    }

    private fun onGrabSuccess(grabRecord: RedPacketGrabRecord?) {
        // Returns without routing if no activity is attached or the packet info is missing.
        val activity = activity ?: return
        val redPacketInfo = redPacketInfo ?: return
        Router.buildRequest(activity, "/game/grab_result")
            .withParcelable("extra_red_packet_info", redPacketInfo)
            .withLong("extra_room_id", roomId)
            .withParcelable("extra_red_packet_grab_info", grabRecord)
            .start()
    }

    /**
     * Routes to the same result page as a grab, but without grab info; both status texts use this.
     */
    private fun onCheckStatusClick() {
        removeCallback(dismissRunnable)
        val activity = activity ?: return
        val redPacketInfo = redPacketInfo ?: return
        Router.buildRequest(activity, "/game/grab_result")
            .withParcelable("extra_red_packet_info", redPacketInfo)
            .withLong("extra_room_id", roomId)
            .start()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every close path (close button, auto-dismiss, after a grab), and reports before
        // the base dismissal.
        notifyResult()
        super.onDismiss(dialog)
    }

    private fun notifyResult() {
        val redPacketId = redPacketInfo?.redPacketId ?: return
        // For example, closing before grabbing reports NoOpened, while closing after
        // RedPacketGrabComplete reports Opened.
        getRedPacketManager().notifyGrabDialogDismissResult(redPacketId, if (isOpen) GrabDialogDismissResult.Opened else GrabDialogDismissResult.NoOpened)
    }
}
