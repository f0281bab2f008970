/*
 * Feeds headline notifications from the view model into the effect view's queue and handles taps
 * on the banners it shows. Each notification is wrapped with this fragment as its click listener.
 * A tap on a gift or red packet banner opens that room, and a tap on a lucky fruit banner opens a
 * web page when the game info allows it. The show flag for that page is cached from gameInfo, and
 * a tap that arrives before the flag is known waits for the next Success.
 */
package com.calviren.misu.headline.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner

import com.calviren.frame.commonui.BaseFragment
import app.result.Result2
import app.result.lazyNone
import app.route.Router
import app.util.DisplayUtils
import com.calviren.frame.mvvm.view.viewBinding
import app.game.GameModule
import com.calviren.misu.headline.R
import com.calviren.misu.headline.data.HeadlineType
import app.ui.binding2.HeadlineEffectBinding
import app.headline.effect2.HeadlineEffectHolder
import app.headline.viewmodel.HeadlineViewModelFactory
import app.headline.listener.HeadlineClickListener
import com.calviren.misu.headline.viewmodel.HeadlineViewModel
import com.calviren.misu.room.data.EnterRoomInfo
import app.url.UrlConstants
import app.web.bridge.WebPageBuilder

class HeadlineFragment : BaseFragment(R.layout.headline_fragment_healine), HeadlineClickListener {

    private val binding by viewBinding(HeadlineEffectBinding::bind)

    private val headlineViewModel by viewModels<HeadlineViewModel> { HeadlineViewModelFactory() }

    private val gameViewModel by lazyNone { GameModule.getGameViewModel(this) }

    /**
     * Null until a Success arrives, and set back to null on Failure, meaning the state is unknown.
     */
    private var isShowLuckyFruit: Boolean? = null

    /**
     * Set while a lucky fruit tap waits for gameInfo. The first Success clears it, so one tap
     * opens the page at most once.
     */
    private var isLuckyFruitPending = false

    /**
     * The view lifecycle owner that already holds the waiting observer; a recreated view has a new
     * owner and gets a new observer.
     */
    private var luckyFruitObserverOwner: LifecycleOwner? = null

    override fun loadData() {
        super.loadData()

        gameViewModel?.gameInfo?.observe(viewLifecycleOwner) {
            isShowLuckyFruit = when (it) {
                is Result2.Success -> it.data.data!!.show
                is Result2.Failure -> null
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        headlineViewModel.getHeadlineLiveData.observe(viewLifecycleOwner) {
            // The notification's broadcast uri is also used as the holder's path.
            val headline = HeadlineEffectHolder(headlineNotify = it, listener = this, path = it.broadcastUri)

            binding.effectView.addEntity(headline)
        }
    }

    override fun onHeadlineClick(type: HeadlineType, bundle: Bundle?) {
        when (type) {
            HeadlineType.SendRedPacket -> {
                // A tap without a bundle is ignored. A missing room id reads as 0, and a missing
                // source reads as an empty string.
                if (bundle != null) {
                    val uid = bundle.getLong("extra_room_id")
                    val from = bundle.getString("extra_enter_room_from", "")

                    enterRoomClick(uid, from)
                }
            }

            HeadlineType.SendGift -> {
                if (bundle != null) {
                    val uid = bundle.getLong("extra_room_id")
                    val from = bundle.getString("extra_enter_room_from", "")

                    enterRoomClick(uid, from)
                }
            }

            HeadlineType.LuckyFruit -> {
                checkAndShowLuckyFruitEntry()
            }

            else -> Unit
        }
    }

    private fun enterRoomClick(uid: Long, from: String) {
        val activity = activity ?: return

        Router.instance.buildRequest(activity, "/room")
            .putExtra("extra_enter_room_info", EnterRoomInfo(uid, from)).navigate()
    }

    private fun checkAndShowLuckyFruitEntry() {
        val isShow = isShowLuckyFruit

        if (isShow == null) {
            // One observer per view waits for the state. The next Success opens the entry only when
            // its isShow flag says so.
            isLuckyFruitPending = true
            if (luckyFruitObserverOwner !== viewLifecycleOwner) {
                luckyFruitObserverOwner = viewLifecycleOwner
                gameViewModel?.gameInfo?.observe(viewLifecycleOwner) {
                    if (it is Result2.Success && isLuckyFruitPending) {
                       isLuckyFruitPending = false
                       if (it.data.data!!.show) showLuckyFruitEntry()
                    }
                }
            }
        } else if (isShow) {
            showLuckyFruitEntry()
        }
    }

    private fun showLuckyFruitEntry() {
        val activity = activity ?: return

        // The page is four fifths of the screen height, for example 1920 on a screen 2400 pixels
        // tall.
        val showable = WebPageBuilder().withHeight(DisplayUtils.screenHeight() * 4 / 5).createFragment()

        showable?.showUrl(activity.supportFragmentManager, UrlConstants.greedyUrl)
    }
}
