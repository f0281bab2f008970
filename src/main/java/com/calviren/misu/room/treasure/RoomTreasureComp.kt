/*
 * Shows a room's treasure-box entry, switching between a seconds countdown and a score progress
 * bar. Room id from RoomModule is the request key; results and pushed events arrive through four
 * TreasureViewModel LiveData streams. Each handler feeds either startCountdown or showScoring, and
 * both go through updateShowType, which flips view visibility only when the mode changes. A single
 * CountDownTimer field is shared: whichever path switches mode cancels it first, and a reward
 * notification opens a result dialog and then re-requests the box state.
 */
package com.calviren.misu.room.treasure

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.log.Logger2 as Logger
import app.result.Result2
import app.room.model.isSecondaryStatus
import app.route.Router
import app.util.DisplayUtils
import app.url.UrlConstants
import app.room.RoomModule
import app.room.factory.RoomViewModelFactory
import app.room.binding.RoomActivityBinding
import room.treasure.data.TreasureOpenNotify
import room.treasure.data.TreasureRewardNotify
import room.treasure.data.TreasureScoreEvent
import room.treasure.viewmodel.TreasureViewModelFactory
import app.web.bridge.WebPageBuilder
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.ext.clicks
import com.calviren.frame.ext.throttleFirst
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.frame.mvvm.viewmodel.viewModels
import com.calviren.misu.App
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.room.treasure.manager.treasureManager
import com.calviren.misu.room.treasure.viewmodel.TreasureViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import room.treasure.data.TreasureProgress

/**
 * 以当前房间id请求宝箱信息，并处理倒计时、积分的显示以及一些动画的进行
 */
class RoomTreasureComp(
    private val lifecycleOwner: LifecycleOwner,
    private val binding: RoomActivityBinding
) : ViewComponent(lifecycleOwner) {

    //当前房间id
    private var treasureId: Long? = null
    //显示类型倒计时还是积分
    private var showType: ShowType? = null
    //当前积分
    private var progress: Int = 0

    /**
     * At most one timer runs at a time: startCountdown, showScoring and onDestroy each cancel the
     * previous one before replacing or clearing it.
     */
    private var countDownTimer: CountDownTimer? = null

    private val treasureViewModel: TreasureViewModel by viewModels { TreasureViewModelFactory() }

    private val attrViewModel: RoomAttrViewModel by viewModels { RoomViewModelFactory() }

    override fun onCreate() {
        super.onCreate()
        // The id must be set before requestTreasure, which returns without requesting while it is
        // null.
        treasureId = RoomModule.getRoomId()
        requestTreasure()
        // Observers are registered after the request; LiveData still hands its latest value to an
        // observer once it becomes active.
        observeViewModel()
        setListener()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Observers from onCreate stay registered, so only the id and the data are refreshed here.
        treasureId = RoomModule.getRoomId()
        requestTreasure()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further onTick calls from writing to the binding after destruction.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun observeViewModel() {
        treasureViewModel.treasureInfoLiveData.observe(lifecycleOwner) {
            handleTreasureState(it)
        }
        treasureViewModel.progressLiveData.observe(lifecycleOwner) {
            handleScoreEvent(it)
        }
        treasureViewModel.openLiveData.observe(lifecycleOwner) {
            handleCountdownEvent(it)
        }
        treasureViewModel.rewardLiveData.observe(lifecycleOwner) {
            handleResultEvent(it)
        }
    }

    /**
     * 处理宝箱信息的请求结果<br/>
     *
     * Success 房间不处于次要状态时显示宝箱入口
     * ### 宝箱结束时间 &gt; 服务器时间：显示倒计时
     * ### 否则：显示积分
     * ## 其他
     * 隐藏宝箱入口
     */
    private fun handleTreasureState(result: Result2<*>) {
        when (result) {
            is Result2.Success<*> -> {

                // The entry is made visible only when the room type is not a secondary status;
                // otherwise its visibility is left unchanged.
                if(!isSecondaryStatus(roomService.stateFlow.roomInfo?.type)){
                    binding.roomTreasure.treasureEntry.visibility = View.VISIBLE
                }

                val info = result.data as TreasureProgress?
                val view = binding.roomTreasure
                if (info != null) {
                    // An end time later than the server time means the box is still pending, so
                    // the remaining time is counted down; otherwise the box is in the scoring
                    // phase.
                    if (info.endTime > info.serverTime) {
                        val treasure = treasureManager.findById(info.treasureType)
                        view.treasureIcon.setImageUrl(treasure?.pic)

                        // Remaining time uses the app's current server clock, e.g. endTime 100000
                        // and server time 88000 give a 12000 ms countdown.
                        val delta = info.endTime - App.instance.getServerTimeMillis()
                        startCountdown(delta)
                    } else {
                        showScoring(info.treasureId, info.progress)
                    }
                }
            }
            else -> {
                // Any non-success result hides the entry.
                binding.roomTreasure.treasureEntry.visibility = View.GONE
            }
        }
    }

    /**
     * 更新积分 更新当前宝箱的积分进行显示
     */
    private fun handleScoreEvent(event: TreasureScoreEvent) {
        val treasureId = event.treasureId
        val current = event.progress
        showScoring(treasureId, current)
    }

    /**
     * 宝箱即将开始 当前进行倒计时
     */
    private fun handleCountdownEvent(notify: TreasureOpenNotify) {
        val roomId = notify.roomId
        // Notifications for another room, or arriving before a room id is known, are ignored.
        if (treasureId == null || roomId != treasureId) return
        val delta = notify.lotteryTime - App.instance.getServerTimeMillis()
        startCountdown(delta)
    }

    /**
     * 打开宝箱的结果进行通知<br/>
     * 收到该通知的消息后则弹窗显示宝箱信息并且重新获取当前的宝箱信息并显示
     */
    private fun handleResultEvent(reward: TreasureRewardNotify) {
        // Reward type 0 maps to result type 1; every other reward type maps to 0.
        val type = if (reward.type == 0) 1 else 0
        val activity = activity
        if (activity != null) {
            val f =
                Router.instance.newTarget("/room/treasure/result") as BaseDialogFragment?
            f?.apply {
                this.arguments = Bundle().apply {
                    putInt("extra_treasure_result_type", type)
                    putString("extra_treasure_treasure_name", reward.name)
                    putString("extra_treasure_treasure_pic", reward.pic)
                }
                show(activity.supportFragmentManager)
            }
        }
        // The box state is requested again after the dialog, so the entry moves on to the next
        // countdown or score.
        requestTreasure()
    }

    /**
     * 获取宝箱信息
     */
    private fun requestTreasure() {
        // Returns without requesting when no room id is known.
        val roomId = treasureId ?: return
        treasureViewModel.getTreasureInfo(roomId)
    }

    /**
     * Runs on each throttled click of the entry and opens the lucky-box web page for the current
     * room.
     */
    private class RuleDialogCollector(
        private val activity: FragmentActivity,
        private val comp: RoomTreasureComp
    ): FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // 弹窗高度按屏幕宽度以 360:432 的比例计算
            val f = WebPageBuilder()
                .withHeight(DisplayUtils.screenWidth() * 432 / 360)
                .createFragment() ?: return
            // The room id is appended as a query parameter; a null id is written as the text null.
            f.showUrl(
                activity.supportFragmentManager,
                UrlConstants.luckyBoxUrl + "?roomId=${comp.treasureId}"
            )
        }
    }

    private fun setListener() {
        // Without an activity no click listener is attached.
        val activity = activity ?: return
        activity.lifecycleScope.launch {
            // Clicks pass through throttleFirst(500) before each one reaches the collector, and
            // collection runs in the activity's lifecycleScope.
            binding.roomTreasure.treasureEntry.clicks().throttleFirst(500)
                .collect(RuleDialogCollector(activity, this@RoomTreasureComp))
        }
    }

    private fun playCountdownAnimation() {
        binding.lottieView.visibility = View.VISIBLE
        binding.lottieView.setAnimation("room_treasure_countdown.json")
        binding.lottieView.playAnimation()
        // The listener removes itself on end or cancel, so repeated plays do not pile up listeners
        // on the same view.
        binding.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.lottieView.visibility = View.GONE
                binding.lottieView.removeAnimatorListener(this)
            }

            override fun onAnimationCancel(animation: Animator) {
                binding.lottieView.removeAnimatorListener(this)
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    private fun showScoring(treasureId: Int, progress: Int) {
        this@RoomTreasureComp.progress = progress
        // The timer is cancelled before switching mode, because a still-running onTick would
        // switch the display back to COUNTDOWN.
        countDownTimer?.cancel()
        countDownTimer = null
        updateShowType(ShowType.SCORING)

        // When the treasure is unknown, the mode has already switched but the progress views keep
        // their old values.
        val treasure = treasureManager.findById(treasureId) ?: return

        val view = binding.roomTreasure
        view.progressBar.max = treasure.maxProgress
        view.progressBar.progress = progress
        // For example, progress 30 with maxProgress 100 shows "30/100".
        view.progressView.text = "${progress}/${treasure.maxProgress}"
        view.treasureIcon.setImageUrl(treasure.pic)

    }

    private fun startCountdown(delta: Long) {
        updateShowType(ShowType.COUNTDOWN)
        countDownTimer?.cancel()
        // delta is the total countdown length in milliseconds, ticking every 1000 ms.
        countDownTimer = CountdownTimer(delta).apply {
            start()
        }
    }

    private inner class CountdownTimer(delta: Long) : CountDownTimer(delta, 1000) {
        override fun onFinish() {
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, e.g. 5999 ms remaining gives 5 and the text "5s".
            val totalSeconds = (millisUntilFinished / 1000).toInt()
            val formatted = String.format("%ds", totalSeconds)
            // Restores countdown mode if something else changed it while this timer was still
            // running.
            if (showType != ShowType.COUNTDOWN) {
                updateShowType(ShowType.COUNTDOWN)
            }
            Logger.log("startCountdown:$formatted type:$showType")

            binding.roomTreasure.countdownView.text = formatted

            // The lottie animation is started on the tick whose truncated remaining time equals 5
            // seconds.
            if (totalSeconds == 5) {
                playCountdownAnimation()
            }
        }
    }

    private fun updateShowType(type: ShowType) {
        // Skips when the mode is unchanged; because showType starts null, the first call always
        // applies the visibilities.
        if (type === showType) return
        showType = type
        binding.roomTreasure.apply {
            if (type === ShowType.COUNTDOWN) {
                countdownView.visibility = View.VISIBLE
                progressView.visibility = View.INVISIBLE
                progressBar.visibility = View.INVISIBLE
                // In countdown mode the entry is set INVISIBLE along with the progress views.
                treasureEntry.visibility = View.INVISIBLE
            } else {
                countdownView.visibility = View.INVISIBLE
                progressView.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                treasureEntry.visibility = View.VISIBLE
            }
        }
    }

    enum class ShowType {
        COUNTDOWN,
        SCORING
    }

}
