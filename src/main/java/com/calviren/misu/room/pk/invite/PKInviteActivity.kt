/*
 * Lets the user choose a room to invite into a PK match, either from a recommended list or by
 * searching with the typed text, and shows each room's invitation wait as a countdown. Clicks and
 * text edits call into PKInviteViewModel. Its LiveData results come back through the observers
 * registered in initObserver and become list submissions. Each path first turns an item's absolute
 * waitEndTime into a remaining waitTime against server seconds, and each timeLiveData emission
 * then lowers that by one. The screen closes itself once a PK score update reports PK mode in the
 * starting state.
 */
package com.calviren.misu.room.pk.invite

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.result.Result2
import app.result.lazyNone
import app.resource.ResourceUtils
import app.network.model.ApiResponse
import app.route.Router
import app.room.binding.RoomPkInviteBinding
import app.room.factory.RoomViewModelFactory
import room.pk.data.PkModeRoomInfo
import room.pk.data.RoomInvitationResponse
import app.room.invite.InviteAdapter
import app.room.invite.InviteDiffCallback
import app.room.invite.InviteListener
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.App
import com.calviren.misu.room.R
import com.calviren.misu.room.data.RoomPlayMode
import com.calviren.misu.room.data.RoomPlayState
import com.calviren.misu.room.pk.RoomModePKScoreInfo

class PKInviteActivity: BaseActivity(), InviteListener {

    private val binding: RoomPkInviteBinding by lazy(LazyThreadSafetyMode.NONE) {
        RoomPkInviteBinding.inflate(layoutInflater)
    }

    val viewModel: PKInviteViewModel by viewModels(factoryProducer = {
        RoomViewModelFactory()
    })

    private val listAdapter: MultiTypeListAdapter<PkModeRoomInfo> by lazyNone {
        MultiTypeListAdapter(InviteDiffCallback())
    }

    /**
     * Built on first use by startRotation and reused afterwards. Its running state is what blocks
     * repeated taps on changeLayout.
     */
    private var rotateAnimator: ObjectAnimator? = null

    /**
     * Starts at 300 and may be replaced from the intent by PKInviteActivity_IBinder. It is
     * narrowed to Int when sent with an invitation.
     */
    var extraTime: Long = 300L

    override fun initViewModel() {
        setContentView(binding.root)
        // Passing this activity as the InviteListener is how item taps reach onInvite.
        listAdapter.register(PkModeRoomInfo::class.java, InviteAdapter(this))
        binding.recycler.run {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
        }
        binding.apply {
            edit.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
                // Clearing the field restores the cached recommended list without sending a new
                // request.
                override fun afterTextChanged(s: Editable) {
                    if (s.length > 0) {
                        clearIv.visibility = View.VISIBLE
                    } else {
                        clearIv.visibility = View.GONE
                        refreshRecommend()
                    }
                }
            })
            edit.setOnEditorActionListener { _, _, _ ->
                viewModel.searchRoom(edit.text.toString())
                // Returning false means the editor action is not reported as consumed.
                false
            }
            searchIv.setOnClickListener {
                viewModel.searchRoom(edit.text.toString())
            }
            clearIv.setOnClickListener {
                edit.text.clear()
            }
            changeLayout.setOnClickListener {
                // Ignores taps while a refresh is still spinning, so only one recommend request is
                // in flight from this button.
                if (rotateAnimator?.isRunning == true) return@setOnClickListener
                startRotation()
                viewModel.getRecommendRoom(false)
            }
        }
        viewModel.registerListener()
    }

    override fun initListener() {
        super.initListener()
        // The first load shows the spinner. onRecommendLoaded cancels it when results arrive.
        startRotation()
        viewModel.getRecommendRoom(true)
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.apply {
            searchResultLiveData.observe(this@PKInviteActivity, Observer(::onSearchChanged))
            recommendRoomsLiveData.observe(this@PKInviteActivity, Observer(::onRecommendLoaded))
            timeLiveData.observe(this@PKInviteActivity, Observer(::onCountdownTick))
            pkScoreLiveData.observe(this@PKInviteActivity, Observer(::onScoreInfoChanged))
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.instance.bindObject(this)
    }

    override fun onInvite(roomId: Long) {
        showProgressDialog()
        // Each tap adds a new observation on the LiveData returned for that invitation, and the
        // result is matched back to the list item by roomId.
        viewModel.sendInvitation(roomId, extraTime.toInt()).observe(this, Observer {
            onInviteResult(roomId, it)
        })
    }

    private fun startRotation() {
        if (rotateAnimator == null) {
            // The keyframes 0, 360, 0 combined with REVERSE repeat make the icon swing back and
            // forth until the animation is cancelled.
            rotateAnimator = ObjectAnimator.ofFloat(binding.refreshIcon, "rotation", 0f, 360f, 0f).apply {
                duration = 500L
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {}
                    override fun onAnimationEnd(animation: Animator?) {}
                    // On cancel, the icon finishes a turn to 360 instead of stopping at whatever
                    // angle the cancel caught.
                    override fun onAnimationCancel(animation: Animator?) {
                        if (isFinishing) return
                        binding.refreshIcon.animate().rotation(360f).setDuration(500L).start()
                    }
                    override fun onAnimationRepeat(animation: Animator?) {}
                })
            }
        }
        rotateAnimator?.start()
    }

    private fun refreshRecommend() {
        // The items are the same objects held in recommendRoomsLiveData, so the wait fields
        // written here are also visible through the ViewModel's value.
        val recommendRooms = ArrayList<PkModeRoomInfo>()
        viewModel.recommendRoomsLiveData.value?.forEach {
            // For example, with waitEndTime 1000 and server time 940, waitTime becomes 60. An end
            // time already past is reset to 0 so the item shows no wait.
            if (it.waitEndTime > App.instance.getServerTimeSeconds()) {
                it.waitTime = it.waitEndTime - App.instance.getServerTimeSeconds()
            } else {
                it.waitEndTime = 0
            }
            recommendRooms.add(it)
        }
        listAdapter.submitItems(recommendRooms)
        binding.searchTitle.text = ResourceUtils.getString(R.string.room_pk_invite_recommend)
        binding.changeLayout.visibility = View.VISIBLE
        // The countdown is only started when there is at least one item to tick.
        if (recommendRooms.size > 0) {
            viewModel.startTiming()
        }
    }

    private fun onSearchChanged(result: PkModeRoomInfo?) {
        applySearchResult(result)
    }

    private fun onRecommendLoaded(result: List<PkModeRoomInfo>?) {
        binding.searchTitle.text = ResourceUtils.getString(R.string.room_pk_invite_recommend)
        binding.changeLayout.visibility = View.VISIBLE
        // Stopping the spinner here triggers its cancel listener, which settles the icon at 360.
        rotateAnimator?.cancel()
        refreshRecommend()
    }

    private fun onCountdownTick(time: Long?) {
        tickCountdown()
    }

    private fun onScoreInfoChanged(pkScoreInfo: RoomModePKScoreInfo) {
        finishOnPkStart(pkScoreInfo)
    }

    private fun onInviteResult(roomId: Long, result: Result2<*>?) {
        dismissProgressDialog()
        // update invite time
        if (result is Result2.Success<*>) {
            // The success payload is expected to be an ApiResponse that wraps a
            // RoomInvitationResponse. A null inner value leaves the list untouched.
            val info = (result.data as ApiResponse<*>).data as RoomInvitationResponse?
            if (info != null) {
                val list = ArrayList<PkModeRoomInfo>()
                val waitTime = info.deadline
                listAdapter.currentList.forEach {
                    if (it.roomId == roomId) {
                        // A null deadline leaves that room's earlier wait values in place, but the
                        // list is still resubmitted and the timer restarted.
                        if (waitTime != null) {
                            it.waitEndTime = waitTime
                            it.waitTime = waitTime - App.instance.getServerTimeSeconds()
                        }
                    }
                    list.add(it)
                }
                listAdapter.submitItems(list, true)
                viewModel.startTiming()
            }
        }
    }

    private fun finishOnPkStart(pkScoreInfo: RoomModePKScoreInfo) {
        // Both conditions are required. A score update in any other mode or state keeps the screen
        // open.
        if (pkScoreInfo.mode == RoomPlayMode.PK.value && pkScoreInfo.state == RoomPlayState.STARTING.value) {
            finish()
        }
    }

    private fun showSearchResults(rooms: List<PkModeRoomInfo>?) {
        // Both a null result and an empty list clear the items and show the empty view.
        if (rooms.isNullOrEmpty()) {
            listAdapter.submitItems(ArrayList())
            binding.emptyLl.visibility = View.VISIBLE
        } else {
            listAdapter.submitItems(rooms)
            binding.emptyLl.visibility = View.GONE
            viewModel.startTiming()
        }
    }

    private fun applySearchResult(result: PkModeRoomInfo?) {
        // The title shows searchedRoomId only when the ViewModel has one. Otherwise the previous
        // title remains.
        viewModel.searchedRoomId?.let {
            binding.searchTitle.text = ResourceUtils.getString(R.string.room_pk_invite_search_title, it)
        }
        binding.changeLayout.visibility = View.GONE
        // A null result skips the wait normalization and the timer, and falls through to the empty
        // state below.
        result?.let {
            if (it.waitEndTime > App.instance.getServerTimeSeconds()) {
                it.waitTime = it.waitEndTime - App.instance.getServerTimeSeconds()
            } else {
                it.waitEndTime = 0
            }
            viewModel.startTiming()
        }
        showSearchResults(result?.let { listOf(it) })
    }

    private fun tickCountdown() {
        val list = ArrayList<PkModeRoomInfo>()
        listAdapter.currentList.forEach {
            // For example, a waitTime of 2 goes to 1 and then 0 on successive ticks. The tick
            // after that clears waitEndTime, marking the wait as over.
            if (it.waitTime > 0) {
                it.waitTime -= 1
            } else {
                it.waitEndTime = 0
            }
            list.add(it)
        }
        listAdapter.submitItems(list, true)
    }
}
