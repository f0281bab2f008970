/*
 * Turns headline notifications into queued banner effects and handles taps on them.
 * observeViewModel() accepts a NotifyViewModel value only while this fragment's activity is the
 * top activity and the range is global, or is room-scoped while a room is open. Noble-join notices
 * become one entity per noble user, and other notices become a single entity; every entity gets
 * this fragment as its click listener. onHeadlineClick() routes by HeadlineType to entering a
 * room, a user profile, a web game page or a deeplink. Game pages open as a web fragment 4/5 of
 * the screen high inside a room, and as a full-screen web page elsewhere.
 */
package com.calviren.misu.globalheadline.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.util.AppUtil
import com.calviren.misu.R
import app.ui.binding2.HeadlineEffectBinding
import com.calviren.misu.headline.data.HeadlineRange
import com.calviren.misu.headline.data.HeadlineType
import com.calviren.misu.room.data.EnterRoomInfo
import app.broadcast.data.GlobalRoomBroadcastNotify
import app.headline.listener.HeadlineClickListener
import app.navigation.Router as DeeplinkHandler
import app.game.GameModule
import app.viewmodel.GameInfoSource
import app.headline.effect.HeadlineEffectFactory
import app.notify.NotifyViewModel
import app.profile.viewmodel.ProfileViewModelFactory
import app.room.RoomModule
import app.url.UrlConstants
import app.web.bridge.WebPageBuilder
import com.calviren.frame.mvvm.view.viewBinding
import app.result.LazyUtils
import app.result.Result2
import app.route.Router
import app.util.DisplayUtils

/**
 * 使用统一的跑马灯
 */
class GlobalHeadlineFragment : BaseFragment(R.layout.fragment_global_headline),
    HeadlineClickListener {

    private val binding: HeadlineEffectBinding by viewBinding(HeadlineEffectBinding::bind)

    private val globalHeadlineVM: NotifyViewModel by viewModels { ProfileViewModelFactory() }

    /**
     * Created on first use and may be null; in that case the lucky fruit page never opens.
     */
    private val gameViewModel: GameInfoSource? by LazyUtils.createLazy {
        GameModule.getGameViewModel(this)
    }
    /**
     * null means not checked yet; only checkAndShowLuckyFruit sets it, and only to true.
     */
    private var isShowLuckyFruit: Boolean? = null

    override fun observeViewModel() {
        super.observeViewModel()
        globalHeadlineVM.notifyData.observe(viewLifecycleOwner) {
            // A notice that fails this check is not queued by this observer; room-range notices
            // also need an open room, global ones do not.
            if (it != null && activity != null && activity == AppUtil.getTopActivity()
                && (it.range == HeadlineRange.GLOBAL.range
                        || (it.range == HeadlineRange.ROOM.range && inRoomActivity()))
            ) {
                if (it.broadcastUri == HeadlineType.NobelJoin.uri) {
                    // Each noble user gets its own copy of the notice with nobleUserInfo set,
                    // while seqId and the whole nobleJoinRoomNotify are shared; a null list queues
                    // nothing.
                    it.nobleJoinRoomNotify?.nobleUserInfoList?.forEach { nobleInfo ->
                        val headlineNotify = GlobalRoomBroadcastNotify(
                            seqId = it.seqId,
                            broadcastUri = it.broadcastUri,
                            range = it.range,
                            region = it.region,
                            nobleJoinRoomNotify = it.nobleJoinRoomNotify,
                            nobleUserInfo = nobleInfo
                        )
                        binding.effectView.addEntity(
                            HeadlineEffectFactory(
                                headlineNotify.broadcastUri,
                                headlineNotify = headlineNotify,
                                headlineOpListener = this
                            )
                        )
                    }
                } else {
                    binding.effectView.addEntity(
                        HeadlineEffectFactory(
                            it.broadcastUri, headlineNotify = it, headlineOpListener = this
                        )
                    )
                }
            }
        }
    }

    override fun onHeadlineClick(type: HeadlineType, bundle: Bundle?) {
        when (type) {
            HeadlineType.TreasureOpen -> {
                // Bundle.getLong yields 0 for a missing key, so roomId is null only when there is
                // no bundle, and joinRoom then does nothing.
                val roomId = bundle?.getLong("extra_room_id")
                val from = bundle?.getString("extra_enter_room_from") ?: ""
                joinRoom(roomId, from)
            }

            HeadlineType.SendGift, HeadlineType.SendBagGift, HeadlineType.SendBagGood -> {
                val scene = bundle?.getInt("extra_send_gift_scene") ?: 0
                val gifter = bundle?.getLong("extra_gift_sender") ?: 0L
                val roomId = bundle?.getLong("extra_room_id") ?: 0L
                val from = bundle?.getString("extra_enter_room_from") ?: ""
                // A positive room id wins; otherwise the gift sender's profile opens, with uid 0
                // when the bundle lacks it.
                if (roomId > 0) {
                    joinRoom(roomId, from)
                } else {
                    Router.instance.buildRequest(requireActivity(), "/userProfile")
                        .putExtra("extra_uid", gifter)
                        .start()
                }
            }

            HeadlineType.SendRedPacket, HeadlineType.NobelJoin -> {
                val roomId = bundle?.getLong("extra_room_id")
                val from = bundle?.getString("extra_enter_room_from") ?: ""
                joinRoom(roomId, from)
            }

            HeadlineType.LuckyFruit -> {
                checkAndShowLuckyFruit()
            }

            HeadlineType.GreedyAnimal -> {
                if (inRoomActivity()) {
                    // The height is integer arithmetic on the screen height, e.g. 2400 * 4 / 5 =
                    // 1920.
                    WebPageBuilder().withHeight(DisplayUtils.getScreenHeight() * 4 / 5)
                        .createFragment()?.showUrl(parentFragmentManager, UrlConstants.greedyAnimalUrl)
                } else {
                    startFullScreen(UrlConstants.greedyAnimalUrl)
                }
            }

            HeadlineType.SmashGoldenEgg -> {
                if (inRoomActivity()) {
                    WebPageBuilder().withHeight(DisplayUtils.getScreenHeight() * 4 / 5)
                        .createFragment()?.showUrl(parentFragmentManager, UrlConstants.goldenEggUrl)
                } else {
                    startFullScreen(UrlConstants.goldenEggUrl)
                }
            }

            // Without a deeplink or an attached activity the tap does nothing.
            HeadlineType.COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY -> {
                val deeplink = bundle?.getString("extra_deeplink")
                if (deeplink != null) {
                    activity?.let { DeeplinkHandler.openUrl(it, deeplink) }
                }
            }

            else -> {}
        }
    }

    /**
     * While isShowLuckyFruit is null, the game info is observed and the page opens on the first
     * Success result, which stores true; a stored true opens it directly and false does nothing.
     */
    private fun checkAndShowLuckyFruit() {
        if (isShowLuckyFruit == null) {
            gameViewModel?.gameInfo?.observe(viewLifecycleOwner) {
                // Several taps before the first Success register several observers; the null check
                // lets only the first Success open the page.
                if (it is Result2.Success && isShowLuckyFruit == null) {
                    isShowLuckyFruit = true
                    // Removing the observers stops later gameInfo updates from opening the page
                    // again.
                    gameViewModel?.gameInfo?.removeObservers(viewLifecycleOwner)
                    showLuckyFruit()
                }
            }
        } else {
            if (isShowLuckyFruit == true) {
                showLuckyFruit()
            }
        }
    }

    private fun inRoomActivity() = RoomModule.isInRoom()

    /**
     * 已在目标房间内时不重复进入，否则跳转到该房间
     */
    private fun joinRoom(roomId: Long?, from: String) {
        val currentRoomId = RoomModule.getRoomId()
        if (inRoomActivity()) {
            // The current room is compared with the target only inside a room; outside one, any
            // non-null id navigates.
            if (currentRoomId == roomId) return
        }
        // A null roomId skips navigation; the room id and the entry source travel together as one
        // EnterRoomInfo.
        roomId?.run {
            Router.instance.buildRequest(requireActivity(), "/room")
                .putExtra("extra_enter_room_info", EnterRoomInfo(this, from))
                .start()
        }
    }

    private fun showLuckyFruit() {
        if (inRoomActivity()) {
            WebPageBuilder().withHeight(DisplayUtils.getScreenHeight() * 4 / 5).createFragment()
                ?.showUrl(parentFragmentManager, UrlConstants.greedyUrl)
        } else {
            startFullScreen(UrlConstants.greedyUrl)
        }
    }

    private fun startFullScreen(url: String) {
        // 全屏展示游戏
        Router.instance.buildRequest(requireActivity(), "/web/full_screen")
            .putExtra("extra_url", url).start()
    }
}
