/*
 * Shows a full-screen, dimmed winner card with avatar, name and coin amount from a
 * RouletteWinnerResultNotify, which Router.instance.bindObject is asked to fill in onCreate. Once
 * the views are filled, a runnable is posted to dismiss the dialog five seconds later, and
 * onDestroy removes it. A view-lifecycle observer stops the win SVGA animation when the view is
 * destroyed. Without a notify the dialog dismisses at once.
 */
package com.calviren.misu.game.roulette.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.route.Router
import com.calviren.frame.mvvm.view.fragmentViewBinding
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.util.postDelayedOnUiThread
import com.calviren.frame.util.removeCallback
import com.calviren.misu.game.R
import com.calviren.misu.game.data.RouletteWinnerResultNotify
import app.game.binding.RedPacketWinnerBinding

/**
 * 转盘中奖结果展示UI
 */
internal class RouletteWinnerDialog : BaseDialogFragment(R.layout.game_dialog_roulette_winner) {

    private val binding: RedPacketWinnerBinding by fragmentViewBinding(RedPacketWinnerBinding::bind)

    var winnerNotify: RouletteWinnerResultNotify? = null

    /**
     * A single instance is kept so the same runnable can be both posted and removed. It uses
     * dismissAllowingStateLoss because it may fire after state is saved, where dismiss would
     * throw.
     */
    private val winnerResultDismissRunnable: Runnable = Runnable { dismissAllowingStateLoss() }

    private fun resetDialogAttributes() {
        dialog?.apply {
            window?.apply {
                setWindowAnimations(R.style.GameRouletteWinnerDialogAnim)
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val attrs = attributes
                attrs.dimAmount = 0.7f
                attributes = attrs
            }
        }
    }


    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        val winnerNotify = winnerNotify ?: run {
            dismiss()
            return
        }
        binding.apply {
            avatarWinner.setImageUrl(winnerNotify.avatar)
            tvName.text = winnerNotify.name
            tvWinCoin.text = winnerNotify.coins.toString()
        }

        // Only posted when a notify exists, so an early dismiss schedules nothing. The close
        // button does not cancel it; the removal in onDestroy does.
        postDelayedOnUiThread(winnerResultDismissRunnable, 5000L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.bindObject(this)
    }

    /**
     * Removing the pending runnable keeps it from dismissing a fragment that is already destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeCallback(winnerResultDismissRunnable)
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle rather than the fragment's, so the animation is stopped each
        // time the view is torn down.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                binding.svgaWin.stopAnimation(true)
            }
        })
    }
}
