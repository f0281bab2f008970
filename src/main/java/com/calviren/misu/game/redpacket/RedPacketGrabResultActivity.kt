/*
 * Shows the outcome of a red packet grab: the sender's avatar and name, a summary of grab count
 * and coins, the current user's own grab, and a list of grab records ending in a status row.
 * Values that arrive as extras are drawn first. initListener then asks RedPacketViewModel for the
 * grab records. Each successful result replaces redPacketInfo and grabRecords and redraws
 * everything through refreshUi, while a failed result only shows a toast.
 */
package com.calviren.misu.game.redpacket

import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.calviren.frame.commonui.BaseActivity
import com.calviren.misu.game.R
import com.calviren.misu.game.data.RedPacketGrabRecord
import com.calviren.misu.game.data.RedPacketInfo
import com.calviren.misu.game.redpacket.viewmodel.RedPacketViewModel
import app.game.binding.RedPacketGrabResultBinding
import app.redpacket.ui.grab.GrabRecordAdapter
import app.redpacket.ui.grab.RedPacketGrabStatusAdapter
import app.result.Result2 as Result
import app.route.Router
import app.ui.toast.showResultToast
import app.util.DisplayUtils
import app.viewmodel.RouletteViewModelFactory
import app.frame.ui.helper.ActivityInitHelper
import app.resource.ResourceUtils
import profile.module.ProfileModule
import redpacket.data.RedPacketGrabEvent
import redpacket.data.RedPacketStatusEvent

class RedPacketGrabResultActivity : BaseActivity() {
    /**
     * The current user's own grab. If it does not come from extras, updateGrabStatus looks it up
     * in grabRecords.
     */
    var grabRecord: RedPacketGrabRecord? = null
    var redPacketInfo: RedPacketInfo? = null
    var roomId: Long = 0
    var redPacketId: String? = null

    /**
     * Set by updateDescription and read by refreshList for the status row, so it must be computed
     * first.
     */
    var isFullyGrabbed = false
    var grabRecords: List<RedPacketGrabRecord>? = null

    private val binding: RedPacketGrabResultBinding by lazy(LazyThreadSafetyMode.NONE) {
        RedPacketGrabResultBinding.inflate(layoutInflater)
    }
    private val listAdapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }
    private val redPacketViewModel: RedPacketViewModel by viewModels { RouletteViewModelFactory() }

    override fun initViewModel() {
        super.initViewModel()
        ActivityInitHelper.init(this)
        setContentView(binding.root)
        // Places the back arrow below the status bar. Its top margin is the status bar height plus
        // 12dp, for example 72px + 36px = 108px at 3x density.
        val backParam = binding.arrow.layoutParams as ConstraintLayout.LayoutParams
        backParam.topMargin = ActivityInitHelper.getStatusBarHeight(this) + DisplayUtils.dpToPx(12f)
        binding.arrow.layoutParams = backParam
        binding.backClickArea.setOnClickListener {
            finish()
        }
        // Each item class is mapped to its own row binder, and refreshList fills the list only
        // with these two classes.
        listAdapter.register(RedPacketGrabEvent::class.java, GrabRecordAdapter())
        listAdapter.register(RedPacketStatusEvent::class.java, RedPacketGrabStatusAdapter())
        binding.recordList.adapter = listAdapter
        binding.recordList.layoutManager = LinearLayoutManager(this)
        binding.ivSenderAvatar.setOnClickListener {
            // Without a sender id, tapping the avatar does nothing.
            val sender = redPacketInfo?.sender ?: return@setOnClickListener
            Router.instance.buildRequest(this, "/userProfile")
                .putExtra("extra_uid", sender)
                .navigate()
        }
        // These draw only what came in as extras. Each one returns early, or hides views, when its
        // data is null.
        playEnterAnimation()
        updateSenderInfo()
        updateGrabStatus()
    }

    /**
     * Starts as true, but only updateDescription changes it and applies it to topSpace.
     */
    private var isNoneGrabbed = true

    private fun playEnterAnimation() {
        // The header starts 120dp above its final place and slides down over 200ms.
        val heightPx = DisplayUtils.dpToPx(120f)
        binding.topBg.translationY = -heightPx.toFloat()
        binding.topBg.visibility = View.VISIBLE
        binding.topBg.animate()
            .translationY(0f)
            .setDuration(200L)
            .start()
    }

    override fun initListener() {
        // Prefers the explicit id extra and falls back to the id inside redPacketInfo. With
        // neither, no request is made.
        val id = redPacketId ?: redPacketInfo?.redPacketId ?: return
        redPacketViewModel.getRedPacketGrabRecords(roomId, id)
    }

    override fun initObserver() {
        redPacketViewModel.getRedPacketDetailLiveData().observe(this) {
            when (it) {
                is Result.Success -> {
                    // The result is a pair: the first value is the packet info and the second is
                    // the list of grab records.
                    redPacketInfo = it.data.first
                    grabRecords = it.data.second
                    refreshUi()
                }
                is Result.Failure -> {
                    showResultToast(it)
                }
            }
        }
    }

    private fun refreshList() {
        // Without a sender, the list is left unchanged.
        val sender = redPacketInfo?.sender ?: return
        val events = mutableListOf<Any>()
        // Adds one row per record, then a single status row at the end, so 3 records give 4 items.
        grabRecords?.forEach {
            events.add(RedPacketGrabEvent(it))
        }
        events.add(RedPacketStatusEvent(isFullyGrabbed, sender))
        listAdapter.items = events
        listAdapter.notifyDataSetChanged()
    }

    private fun updateGrabStatus() {
        // Searches only when no record came from extras, so a record from extras is never replaced
        // by the fetched list.
        if (grabRecord == null) {
            grabRecord = grabRecords?.find { it.grabUid == ProfileModule.getCachedUid() }
        }
        if (grabRecord == null) {
            binding.grabNum.visibility = View.GONE
            binding.grabCoin.visibility = View.GONE
        } else {
            binding.grabNum.visibility = View.VISIBLE
            binding.grabCoin.visibility = View.VISIBLE
            binding.grabNum.text = grabRecord?.grabCoin ?: ""
        }
    }

    private fun updateDescription() {
        val info = this.redPacketInfo ?: return
        val content = ResourceUtils.getString(R.string.game_grab_desc, info.grabbedNum, info.maxGrabNum, info.coinGrabbedValue, info.coinValue)
        binding.grabDetail.text = content
        // Both flags require a positive maxGrabNum. 5 of 5 counts as fully grabbed and 0 of 5 as
        // none grabbed. A maxGrabNum of 0 leaves both flags false.
        isFullyGrabbed = info.maxGrabNum > 0 && info.grabbedNum == info.maxGrabNum
        isNoneGrabbed = info.maxGrabNum > 0 && info.grabbedNum == 0
        binding.topSpace.visibility = if (isNoneGrabbed) View.GONE else View.VISIBLE
    }

    private fun updateSenderInfo() {
        val info = this.redPacketInfo ?: return
        binding.ivSenderAvatar.setImageUrl(info.senderAvatar)
        binding.redPacketFrom.text = ResourceUtils.getString(R.string.game_red_packet_from, info.senderName)
    }

    private fun refreshUi() {
        updateSenderInfo()
        // Must run before refreshList, which reads isFullyGrabbed for the status row.
        updateDescription()
        refreshList()
        // Runs after grabRecords is set, so the user's own record can be found in the fetched
        // list.
        updateGrabStatus()
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Copies route values onto this activity's fields, which the init hooks then read.
        Router.instance.bindObject(this)
    }

    override fun onDestroy() {
        binding.topBg.clearAnimation()
        super.onDestroy()
    }
}
