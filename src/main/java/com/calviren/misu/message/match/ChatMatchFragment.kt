/*
 * Runs a chat match inside a bottom dialog and switches the view between a "matching" state and a
 * "failed" state. loadData resets the view model and calls startMatching. Each successful start
 * restarts a seconds counter that re-posts itself every second and shows the matching animation.
 * Each failure stops the counter and shows the failure layout, and a ChatMatchMustSetTags error
 * also opens the tag editor. When the current user's tag list later arrives non-empty, matching is
 * retried. A successful chatMatchResult opens the session list with the matched uid and closes the
 * dialog.
 */
package com.calviren.misu.message.match

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.resource.ResourceUtils
import app.result.Result2
import app.result.lazyNone
import app.route.Router
import com.calviren.frame.mvvm.view.viewBinding
import app.util.DateUtils2
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.effect.svga.parser
import com.opensource.svgaplayer.SVGADrawable
import com.calviren.frame.util.postDelayedOnUiThread
import com.calviren.frame.util.removeCallback
import com.calviren.misu.anchor.data.FromScene
import com.calviren.misu.message.R
import app.message.binding.MatchingDialogBinding
import com.calviren.misu.message.match.constant.ChatMatchMustSetTags
import com.calviren.misu.message.match.viewmodel.ChatMatchViewModel
import app.message.viewmodel.MessageViewModelFactory
import profile.module.ProfileModule
import app.profile.viewmodel2.RankRepository
import com.calviren.misu.profile.data.Gender
import java.net.URL

class ChatMatchFragment : BottomDialogFragment(R.layout.message_fragment_chat_match) {

    private val binding: MatchingDialogBinding by viewBinding { MatchingDialogBinding.bind(it) }

    /**
     * Scoped to this fragment through the `{ this }` owner, so it is built by
     * MessageViewModelFactory and lives only as long as this dialog.
     */
    private val chatMatchViewModel: ChatMatchViewModel by viewModels({ this }, { MessageViewModelFactory() })
    /**
     * May be null, in which case the tag-list observation in observeViewModel is skipped by the
     * safe call.
     */
    private val userTagsViewModel: RankRepository? by lazyNone { ProfileModule.getPhotoViewModel(requireActivity()) }

    //匹配用时
    private var sendTimeS: Long = 0
    /**
     * sendTimeS counts whole seconds. Each run adds one, passes milliseconds to the formatter (75
     * ticks → 75000), then re-posts itself, so the chain runs until removeMatchTime clears it.
     */
    private val matchTimeRunnable: Runnable by lazyNone {
        Runnable {
            // Once the view is gone the chain ends here without re-posting and without touching
            // the binding.
            if (!isViewCreated()) return@Runnable
            sendTimeS += 1
            binding.chatMatchResult.text = DateUtils2.formatMinuteSecond(sendTimeS * 1000)
            startMatchTime()
        }
    }

    override fun initViews() {
        super.initViews()
        // Back and outside taps are disabled, so this button is the dialog's exit; it cancels
        // matching in the view model before dismissing.
        binding.closeBtn.setOnClickListener {
            chatMatchViewModel.cancelMatching()
            dismiss()
        }
        binding.rematchBtn.setOnClickListener {
            startMatching()
        }
    }

    override fun loadData() {
        super.loadData()
        // Clears earlier match state before the first attempt; the rematch button calls
        // startMatching without this reset.
        chatMatchViewModel.resetMatch()
        startMatching()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        chatMatchViewModel.getMatchCountdown().observe(this) {
            // The remaining count gates rematching: 0 disables the button, and any positive value
            // enables it.
            binding.rematchBtn.isEnabled = it > 0
            binding.remainTimes.text =
                ResourceUtils.getString(R.string.message_remain_times, it)
        }

        chatMatchViewModel.chatMatchResult.observe(this) {
            if (it is Result2.Success) {
                // Passes the matched uid and the CHAT_MATCH scene to the session list; with no
                // activity attached the navigation is skipped, but the dialog still closes.
                activity?.let { activity -> Router.build(activity, "/session_list").withLong("extra_to_uid", it.data.matchedUid).withInt("extra_from_scene", FromScene.CHAT_MATCH.scene).navigation() }
                dismiss()
            } else if (it is Result2.Failure) {
                removeMatchTime()
                showMatchFailed()
            }
        }

        // The pair holds a uid and a list. Only a non-empty list for the cached current uid
        // restarts matching, which covers returning from the tag editor opened below.
        userTagsViewModel?.rankList?.observe(this) {
            if (it != null && it.first == ProfileModule.getCachedUid() &&
                it.second.isNotEmpty()
            ) {
                //设置完标签成功，开始匹配
                startMatching()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending tick so the runnable does not fire after destruction.
        removeMatchTime()
    }

    /**
     * Paired with the next override, this leaves the close button as the only way to dismiss.
     */
    override fun getCancelable(): Boolean {
        return false
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return false
    }

    private fun removeMatchTime() {
        removeCallback(matchTimeRunnable)
    }

    private fun showMatchFailed() {
        binding.chatMatchStatus.text = ResourceUtils.getString(com.calviren.misu.R.string.common_match_failed)
        binding.chatMatchResult.text = ResourceUtils.getString(com.calviren.misu.R.string.common_match_not_find_friend)

        // Swaps the matching avatar and animation for the failure layout, then shows the current
        // user's avatar there if a user is available.
        binding.matchingAvatarIv.visibility = View.GONE
        binding.matchingSvga.visibility = View.GONE
        binding.matchFailedLayout.visibility = View.VISIBLE
        ProfileModule.getCurrentUser()?.let { account ->
            binding.avatarIv.setImageUrl(account.url)
        }
    }

    private fun showMatching() {
        binding.chatMatchResult.text = DateUtils2.formatMinuteSecond(sendTimeS)
        //显示动画
        val url = if (chatMatchViewModel.gender == Gender.MALE) {
            "http://cdn-sg.media.example/big_img/match_chat/matching_by_female.svga"
        } else {
            "http://cdn-sg.media.example/big_img/match_chat/matching_by_male.svga"
        }
        // The animation file depends on the view model's gender: MALE gets one file and every
        // other value gets the other. It is decoded asynchronously, so onComplete rechecks the
        // view before using the binding.
        parser.decodeFromURL(
            URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (!isViewCreated()) return
                    binding.matchingSvga.visibility = View.VISIBLE
                    binding.matchingSvga.setImageDrawable(SVGADrawable(videoItem))
                    binding.matchingSvga.startAnimation()
                }

                // Decode errors are ignored, so the animation view keeps its previous visibility,
                // which is GONE after a failure.
                override fun onError() {
                }
            })
        binding.matchingAvatarIv.visibility = View.VISIBLE
        ProfileModule.getCurrentUser()?.let { account ->
            binding.matchingAvatarIv.setImageUrl(account.url)
        }
        binding.chatMatchStatus.text = ResourceUtils.getString(R.string.message_chat_matching)
        binding.matchFailedLayout.visibility = View.GONE
    }

    private fun startMatchTime() {
        postDelayedOnUiThread(matchTimeRunnable, 1000)
    }

    private fun startMatching() {
        chatMatchViewModel.startMatching().observe(this) {
            if (it is Result2.Success) {
                // Clearing the pending tick before posting a new one keeps a single chain running;
                // two chains would advance the counter twice per second.
                removeMatchTime()
                sendTimeS = 0L
                startMatchTime()
                showMatching()
            } else if (it is Result2.Failure) {
                removeMatchTime()
                showMatchFailed()
                if (it.error is ChatMatchMustSetTags) {
                    // The route result is cast to a nullable dialog fragment. A null result shows
                    // nothing; otherwise it opens as a child dialog with extra_from set to 1.
                    val fragment = Router.createFragment("/edit_tags") as BaseDialogFragment?
                    if (fragment != null) {
                        val params = Bundle()
                        params.putInt("extra_from", 1)
                        fragment.arguments = params
                        fragment.show(childFragmentManager)
                    }
                }
            }
        }
    }
}
