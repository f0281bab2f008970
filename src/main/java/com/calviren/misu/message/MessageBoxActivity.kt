/*
 * Shows the message box: a list of chat sessions fed by MessageViewModel, plus a top-bar button
 * that opens a popup for bulk clean-up. initViewModel inflates the layout and wires the adapter
 * with two item types. initObserver then feeds every list emitted on dialogState into
 * handleSessionList. Session rows call back into this activity to resolve a room id or user info,
 * and each answer comes through a LiveData observed on this activity. The clean-up popup reuses
 * one lazily inflated view and sends both of its choices straight to the view model.
 */
package com.calviren.misu.message

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.frame.ui.helper.ActivityInitHelper
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup as CommonPopup
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import app.network.model.ApiResponse
import app.result.LazyUtils
import app.result.Result2
import app.ui.toast.showFailure
import app.ui.toast.showToastRes
import app.ui.util.setOnThrottledClickDelayed
import com.calviren.misu.message.data.MessageListErrorEmptyType as SessionListErrorEmptyType
import com.calviren.misu.message.data.SessionListItemData
import app.message.binding.CleanUpPopupBinding
import app.message.binding.MessageBoxBinding
import app.message.popup.createPopup
import j.m.c.h0.session.MessageDiffItem
import j.m.c.h0.session.SessionListDealtResult
import j.m.c.h0.session.SessionListErrorEmptyData
import app.message.session.list.SessionEmptyErrorDelegate
import app.message.session.list.SessionItemDiffCallback
import com.calviren.misu.message.sessionlist.SessionItemViewBinder
import com.calviren.misu.message.viewmodel.MessageViewModel
import app.message.viewmodel.MessageViewModelFactory
import com.calviren.misu.profile.data.UserInfo
import kotlin.LazyThreadSafetyMode

class MessageBoxActivity : BaseActivity(), SessionItemViewBinder.SessionItemCallback {

    /**
     * Unsynchronized lazy, so it must first be read on one thread; here that is the UI thread in
     * initViewModel.
     */
    private val binding: MessageBoxBinding by lazy(LazyThreadSafetyMode.NONE) {
        MessageBoxBinding.inflate(layoutInflater)
    }

    private val messageViewModel: MessageViewModel by viewModels { MessageViewModelFactory() }

    private val listAdapter by LazyUtils.lazyNone {
        MultiTypeListAdapter(SessionItemDiffCallback())
    }

    /**
     * Inflated once and reused by every popup, so showCleanPopup rebinds its click listeners each
     * time so that they point at the newest popup.
     */
    private val dialogCleanPopBinding by LazyUtils.lazyNone {
        CleanUpPopupBinding.inflate(LayoutInflater.from(this), null, false)
    }

    override fun initViewModel() {
        super.initViewModel()

        ActivityInitHelper.init(this)
        setContentView(binding.root)

        binding.topBar.setRightDrawable(R.drawable.message_icon_cleanup)

        // Rows of SessionListItemData get the session binder. Its delete lambda forwards the item
        // to deleteSession, and its callback is this activity, which handles room id and user info
        // lookups.
        listAdapter.register(
            SessionListItemData::class.java,
            SessionItemViewBinder(this) { messageViewModel.deleteSession(it) }.setCallback(this)
        )
        // Placeholder type that showEmptyList inserts for the empty state.
        listAdapter.register(SessionListErrorEmptyData::class.java, SessionEmptyErrorDelegate())

        // With no item animator, full refreshes and placeholder swaps redraw without animating.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = listAdapter

        initListeners()
    }

    override fun initListener() {
        super.initListener()
        messageViewModel.clear()
    }

    override fun initObserver() {
        messageViewModel.dialogState.observe(this) { handleSessionList(it) }
    }

    /**
     * Pushes the new list through the diffing adapter and, when refresh is set, also forces a full
     * rebind. An empty list is then replaced at once by a single ListEmpty placeholder, so the
     * screen shows the empty state rather than a blank list.
     */
    private fun handleSessionList(result: SessionListDealtResult) {
        listAdapter.updateList(result.boxSessions)

        if (result.refresh) {
            listAdapter.notifyDataSetChanged()
        }

        if (result.boxSessions.isEmpty()) {
            showEmptyList()
        }
    }

    /**
     * Only a success reaches the callback; any other result is dropped without feedback.
     */
    private fun handleChatUserInfoResult(callback: (UserInfo) -> Unit, result: Result2<UserInfo>) {
        if (result is Result2.Success) {
            callback(result.data)
        }
    }

    /**
     * A success with a null id shows a toast and skips the callback, and a non-success result goes
     * to showFailure. Only a non-null id, such as 42, is passed on to the callback.
     */
    private fun handleFindRoomIdResult(callback: (Long) -> Unit, result: Result2<ApiResponse<Long?>>) {
        if (result is Result2.Success) {
            val data = result.data.data
            if (data == null) {
                showToastRes(com.calviren.misu.R.string.commonui_find_me_failed)
            } else {
                callback(data)
            }
        } else {
            showFailure(result)
        }
    }

    private fun showEmptyList() {
        val list = ArrayList<MessageDiffItem>()
        list.add(SessionListErrorEmptyData(SessionListErrorEmptyType.ListEmpty))
        listAdapter.updateList(list)
    }

    /**
     * The returned LiveData is observed with this activity as owner, so the callback is no longer
     * delivered once the activity is destroyed.
     */
    override fun findRoomId(roomId: Long, callback: (Long) -> Unit) {
        messageViewModel.findRoomId(roomId).observe(this) { handleFindRoomIdResult(callback, it) }
    }

    override fun getChatItemUserInfo(userId: Long, callback: (UserInfo) -> Unit) {
        messageViewModel
            .getUserInfo(userId)
            .observe(this) { handleChatUserInfoResult(callback, it) }
    }

    private fun initListeners() {
        binding.topBar.getRightView().setOnThrottledClickDelayed { showCleanPopup() }
    }

    /**
     * Anchored to the top bar's right view, with a 12dp offset converted to pixels for the current
     * screen.
     */
    private fun showCleanPopup() {
        val contentView = dialogCleanPopBinding.root
        val popup = createPopup(contentView, this)
        popup.offsetYIfBottom(QMUIDisplayHelper.dp2px(this, 12))
        popup.show(binding.topBar.getRightView())

        // Listeners are reassigned on every show; otherwise the reused view would still dismiss
        // the previous popup instance.
        dialogCleanPopBinding.tvClear.setOnClickListener { view ->
            onClearSessionsClicked(
                popup,
                view
            )
        }
        dialogCleanPopBinding.tvIgnore.setOnClickListener { view ->
            onClearMessagesClicked(
                popup,
                view
            )
        }
    }

    /**
     * Each choice makes one view model call and then closes the popup.
     */
    private fun onClearMessagesClicked(cleanPop: CommonPopup, it: View) {
        messageViewModel.ignoreAllUnReadMsg(1)
        cleanPop.dismiss()
    }

    private fun onClearSessionsClicked(cleanPop: CommonPopup, it: View) {
        messageViewModel.deleteAllSession(1)
        cleanPop.dismiss()
    }
}
