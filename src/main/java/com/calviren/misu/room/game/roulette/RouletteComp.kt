/*
 * Turns roulette notifications from a shared roulette view model into room UI. A refund opens a
 * confirmation dialog and a new bet adds a chat line. Winner results and owner rebates are posted
 * to the chat five seconds later. All four streams are observed once in onCreate against the
 * component's lifecycle owner. Every delayed runnable is recorded, so onDestroy can cancel those
 * still waiting. Chat lines go through ChatMessageViewModel as ROULETTE messages.
 */
package com.calviren.misu.room.game.roulette

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.resource.ResourceUtils
import app.game.GameModule
import app.game.data.RouletteBetNotify
import app.game.data.RouletteRefundNotify
import app.result.LazyUtils
import app.room.factory.RoomViewModelFactory
import app.ui.toast.showToast
import app.viewmodel.RouletteViewModelContract
import chat.message.content.ChatMessage
import chat.message.content.RouletteMsgContent
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.commonui.widget.data.CommonThemeColor
import com.calviren.frame.mvvm.view.ViewComponent
import androidx.lifecycle.ViewModelLazy
import com.calviren.frame.util.postDelayedOnUiThread
import com.calviren.frame.util.removeCallback
import com.calviren.misu.game.data.RouletteRoomOwnerRebateNotify
import com.calviren.misu.game.data.RouletteWinnerResultNotify
import com.calviren.misu.room.R
import com.calviren.misu.room.chat.data.MessageType
import com.calviren.misu.room.chat.viewmodel.ChatMessageViewModel

class RouletteComp(val hostLifecycleOwner: LifecycleOwner) : ViewComponent(hostLifecycleOwner) {
    /**
     * Resolved on first use from the view model store owner. When GameModule returns null, every
     * observation below is skipped through the safe calls and the component shows nothing.
     */
    private val rouletteViewModel: RouletteViewModelContract? by LazyUtils.lazyNone {
        GameModule.getRouletteViewModel(getViewModelStoreOwner())
    }
    /**
     * Uses the enclosing fragment's store when there is one, otherwise the activity's, so messages
     * land in the ChatMessageViewModel of that scope. With no fragment, activity must be non-null.
     */
    private val chatMessageViewModel: ChatMessageViewModel by ViewModelLazy(
        com.calviren.misu.room.chat.viewmodel.ChatMessageViewModel::class,
        { (getFragment() ?: activity!!).viewModelStore },
        { RoomViewModelFactory() }
    )
    /**
     * Each field holds only the most recently posted runnable of its kind. A second notification
     * replaces the reference while the first stays queued.
     */
    private var winnerResultTask: Runnable? = null
    private var rebateTask: Runnable? = null
    private val pendingTasks = mutableListOf<Runnable>()

    override fun onCreate() {
        super.onCreate()
        observeViewModels()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the callbacks stops queued chat messages and toasts from firing after the
        // component is destroyed.
        winnerResultTask?.let { removeCallback(it) }
        rebateTask?.let { removeCallback(it) }
        pendingTasks.forEach { removeCallback(it) }
        pendingTasks.clear()
    }

    private fun observeViewModels() {
        // Observers are tied to getLifecycleOwner(), so they stop receiving once that owner is
        // destroyed. Each emission goes to exactly one handler.
        rouletteViewModel?.rouletteInfo?.observe(getLifecycleOwner(), Observer {
            showMoneyBack(it)
        })

        rouletteViewModel?.winnerResult?.observe(getLifecycleOwner(), Observer {
            scheduleWinnerResult(it)
        })
        rouletteViewModel?.rouletteState?.observe(getLifecycleOwner(), Observer {
            showNewJoin(it)
        })

        rouletteViewModel?.rebateNotify?.observe(getLifecycleOwner(), Observer {
            scheduleOwnerRebate(it)
        })
    }

    private fun showMoneyBack(it: RouletteRefundNotify) {

        // Each refund opens a new dialog showing the refunded coin amount; a notify with coins 200
        // formats room_roulette_money_back with 200.
        CommonDialog.Builder()
            .setMessage(ResourceUtils.getString(R.string.room_roulette_money_back, it.coins))
            .setPositiveText(ResourceUtils.getString(com.calviren.misu.R.string.commonui_confirm))
            .setBackgroundThemeColor(CommonThemeColor.GREEN.value)
            .build()
            .show(getFragmentManager())
    }

    private fun scheduleOwnerRebate(notify: RouletteRoomOwnerRebateNotify) {
        rebateTask = Runnable { showOwnerRebate(notify) }
        // Only the latest task is kept in rebateTask; every posted task is also kept in
        // pendingTasks, so onDestroy cancels all of them.
        pendingTasks.add(rebateTask!!)
        // With the 5000 ms delay, a rebate notify received at time t gives a chat line and a toast
        // at t+5 s, unless onDestroy runs first.
        postDelayedOnUiThread(rebateTask!!, 5000)
    }

    private fun showOwnerRebate(it: RouletteRoomOwnerRebateNotify) {
        // The rebate is reported twice: as a ROULETTE chat message carrying the coins, and as a
        // toast with the same text.
        val text = ResourceUtils.getString(R.string.room_roulette_owner_rebat, it.coins)
        val msgContent = RouletteMsgContent(
            text = text,
            coins = it.coins
        )
        val msg= ChatMessage.create(MessageType.ROULETTE,msgContent)
        chatMessageViewModel.addMessages(listOf(msg))
        showToast(text)
    }

    private fun showNewJoin(it: RouletteBetNotify) {
        // Only bet notifies flagged isNew produce a join line; all others return here without
        // touching the chat.
        if (!it.isNew) return
        val text = ResourceUtils.getString(R.string.room_roulette_new_join, it.name)
        val msgContent = RouletteMsgContent(
            text = text,
            name = it.name
        )
        val msg= ChatMessage.create(MessageType.ROULETTE,msgContent)
        chatMessageViewModel.addMessages(listOf(msg))
    }

    private fun scheduleWinnerResult(it: RouletteWinnerResultNotify) {
        // Each winner notify gets its own runnable. Two results arriving 1 s apart appear in chat
        // 5 s and 6 s after the first one arrives.
        winnerResultTask = Runnable { showWinnerResult(it) }
        pendingTasks.add(winnerResultTask!!)
        postDelayedOnUiThread(winnerResultTask!!, 5000)

    }

    private fun showWinnerResult(it: RouletteWinnerResultNotify) {
        // Unlike the rebate path, no toast is shown. The chat message carries both the winner's
        // name and the coins.
        val text = ResourceUtils.getString(R.string.room_roulette_winner_result, it.name, it.coins)
        val msgContent = RouletteMsgContent(
            text = text,
            name = it.name,
            coins = it.coins
        )
        val msg= ChatMessage.create(MessageType.ROULETTE,msgContent)
        chatMessageViewModel.addMessages(listOf(msg))
    }
}
