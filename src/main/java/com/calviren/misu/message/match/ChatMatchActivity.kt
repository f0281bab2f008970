/*
 * Runs the chat-matching screen. It starts a match through ChatMatchViewModel and shows a waiting
 * animation with a counter that ticks once per second; a successful match result opens the session
 * list and closes this screen. The startMatching LiveData feeds handleMatchState, which resets and
 * restarts the counter or shows the failure view. The separate chatMatchResult stream decides
 * between navigating and showing failure, while the remaining-attempts count enables or disables
 * the rematch button. A ChatMatchMustSetTags failure opens a tag editor, and a later non-empty tag
 * list for the cached user id starts matching again.
 */
package com.calviren.misu.message.match

import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.effect.svga.parser
import com.calviren.frame.util.postDelayedOnUiThread
import com.calviren.frame.util.removeCallback
import com.calviren.misu.anchor.data.FromScene
import com.calviren.misu.message.R
import com.calviren.misu.message.match.constant.ChatMatchMustSetTags
import com.calviren.misu.message.match.viewmodel.ChatMatchViewModel
import com.calviren.misu.profile.data.Gender
import app.resource.ResourceUtils
import com.opensource.svgaplayer.SVGADrawable
import app.result.Result2
import app.result.lazyNone
import app.route.Router
import app.util.formatMinuteSecond
import app.message.binding.MessageActivityChatMatchBinding
import app.match.data.ChatMatchResult
import app.message.viewmodel.MessageViewModelFactory
import profile.module.ProfileModule
import app.profile.viewmodel2.RankRepository
import app.frame.ui.helper.ActivityInitHelper
import java.net.URL

/**
 * 聊天匹配
 */
class ChatMatchActivity : BaseActivity() {

    /**
     * Seconds counted since the last successful match start; handleMatchState resets it to 0 and
     * each timer tick adds one.
     */
    private var elapsedSeconds = 0L
    private val binding: MessageActivityChatMatchBinding by lazy(
            LazyThreadSafetyMode
                    .NONE) {
        MessageActivityChatMatchBinding
                .inflate(
                        layoutInflater)
    }
    private val viewModel: ChatMatchViewModel by viewModels {
        MessageViewModelFactory()
    }
    private val userTagsViewModel: RankRepository? by lazyNone {
        ProfileModule.getPhotoViewModel(this)
    }
    /**
     * A self-rescheduling tick. Each run adds one to the counter, shows it multiplied by 1000
     * before formatting, and posts itself again through startTimer. It keeps running about once a
     * second until stopTimer removes it or the activity is destroyed.
     */
    private val timerRunnable by lazyNone {
        Runnable {
            if (isDestroyed) {
                return@Runnable
            }
            elapsedSeconds++
            binding.chatMatchResult.text = formatMinuteSecond(
                    elapsedSeconds * 1000)
            startTimer()
        }
    }

    override fun initView() {
        ActivityInitHelper.init(this)
        applyNavigationBarColor(com.calviren.misu.R.color.black)
        // Once the content view is set, the content layout's top margin is set to the status bar
        // height so that the content sits below the status bar.
        setContentView(binding.root)
        (binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                ActivityInitHelper.getStatusBarHeight(this)
        // Leaving through the top bar cancels the pending match before the screen closes, as
        // onBackPressed also does.
        binding.topBar.backCallback = {
            viewModel.cancelMatching()
            finish()
        }
        // Each tap subscribes to a new startMatching() LiveData, so its state goes through
        // handleMatchState again.
        binding.rematchBtn.setOnClickListener {
            observeMatchState()
        }
    }

    override fun initListener() {
        // The match state is reset before the first startMatching() subscription.
        viewModel.resetMatch()
        observeMatchState()
    }

    override fun initObserver() {
        viewModel.getMatchCountdown().observe(this, ::handleRemainTimesChanged)
        viewModel.chatMatchResult.observe(this, ::handleMatchResult)
        // Tag updates are observed only when the profile module returns a view model; through
        // onUserTagsChanged they can start matching again.
        userTagsViewModel?.rankList?.observe(this,::onUserTagsChanged)
    }

    /**
     * Posts the tick 1000 ms ahead on the UI thread.
     */
    private fun startTimer() {
        postDelayedOnUiThread(
                timerRunnable, 1000)
    }

    private fun stopTimer() {
        removeCallback(timerRunnable)
    }

    private fun showMatching() {
        binding.chatMatchResult.text = formatMinuteSecond(
                elapsedSeconds)
        // 匹配女生时
        val url = if (viewModel.gender == Gender.MALE) {
            "http://media-cdn.example/big_img/match_chat/matching_by_female.svga"
        } else {
            "http://media-cdn.example/big_img/match_chat/matching_by_male.svga"
        }
        // Picks the animation by the current user's gender: a MALE user gets the
        // matching_by_female file and anyone else gets matching_by_male. The decoded result
        // arrives through the callback.
        parser.decodeFromURL(
                URL(url),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(
                        videoItem: SVGAVideoEntity
                    ) {
                        // The callback can arrive after the screen has closed, so the drawable is
                        // attached only while the activity is alive.
                        if (isDestroyed) {
                            return
                        }
                        binding.svgaIv.isVisible = true
                        val drawable = SVGADrawable(videoItem)
                        binding.svgaIv
                                .setImageDrawable(
                                        drawable)
                        binding.svgaIv.startAnimation()
                    }

                    override fun onError() {
                    }
                })
        binding.chatMatchStatus.text = ResourceUtils
                .getString(R.string.message_chat_matching)
        binding.avatarIv.isVisible = true
        ProfileModule.getCurrentUser()?.apply {
            binding.avatarIv.setImageUrl(this.url)
        }
        binding.matchFailedIc.isVisible = false
        binding.remainTimes.isVisible = false
        binding.rematchBtn.isVisible = false
    }

    /**
     * The failure view hides the animation and shows the failed icon, the remaining-attempts text
     * and the rematch button; the avatar stays visible.
     */
    private fun showMatchFailed() {
        binding.chatMatchStatus.text = ResourceUtils
                .getString(com.calviren.misu.R.string.common_match_failed)
        binding.chatMatchResult.text = ResourceUtils
                .getString(com.calviren.misu.R.string.common_match_not_find_friend)
        binding.svgaIv.isVisible = false
        binding.avatarIv.isVisible = true
        ProfileModule.getCurrentUser()?.apply {
            binding.avatarIv.setImageUrl(url)
        }
        binding.matchFailedIc.isVisible = true
        binding.remainTimes.isVisible = true
        binding.rematchBtn.isVisible = true
    }

    private fun observeMatchState() {
        viewModel.startMatching().observe(this, ::handleMatchState)
    }

    /**
     * The base back handling runs first, and then the pending match is cancelled.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.cancelMatching()
    }

    /**
     * Removes any posted tick so that the runnable is not left queued after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
    }

    private fun handleMatchState(
        state: Result2<*>
    ) {
        // Stopping first leaves only one chain of ticks posted, and the counter then restarts from
        // 0.
        if (state is Result2.Success) {
            stopTimer()
            elapsedSeconds = 0L
            startTimer()
            showMatching()
        } else if (state is Result2.Failure) {
            stopTimer()
            showMatchFailed()
            // A missing-tags failure opens the tag editor dialog with extra_from set to 1; if the
            // router returns no dialog, nothing is shown. Saved tags later reach
            // onUserTagsChanged, which starts matching again.
            if (state.error is ChatMatchMustSetTags) {
                val dialogFragment: BaseDialogFragment? = Router.getTarget(
                        "/edit_tags") as BaseDialogFragment?
                dialogFragment?.apply {
                    arguments = Bundle().apply {
                        putInt("extra_from", 1)
                    }
                    show(supportFragmentManager)
                }
            }
        }
    }

    private fun handleMatchResult(
        state: Result2<Any>
    ) {
        if (state is Result2.Success) {
            // The success data is cast to ChatMatchResult; its matchedUid and the CHAT_MATCH scene
            // go to the session list, and then this screen finishes.
            val result = state.data as ChatMatchResult
            Router.buildRequest(this, "/session_list")
                    .putExtra("extra_to_uid", result.matchedUid)
                    .putExtra(
                            "extra_from_scene", FromScene.CHAT_MATCH.scene)
                    .navigate()
            finish()
        }else if (state is Result2.Failure){
            stopTimer()
            showMatchFailed()
        }
    }

    private fun handleRemainTimesChanged(times: Int) {
        // The rematch button is enabled only while attempts remain: for example, 3 enables it and
        // 0 disables it.
        binding.rematchBtn.isEnabled = times > 0
        binding.remainTimes.text = ResourceUtils.getString(
                R.string.message_remain_times, times)
    }

    private fun onUserTagsChanged(pair: Pair<Long, Collection<*>>?){
        //当前用户填写标签后，重新匹配一下
        val (uid, tags) = pair ?: return
        if (uid == ProfileModule.cachedUid && tags.isNotEmpty()) observeMatchState()
    }
}
