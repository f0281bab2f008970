/*
 * Shows the user's chat sessions as a selectable list of people to share a room with. Sessions
 * come from the message view model's dialog state and become rows that hold only a uid and a
 * selection flag. The row binder then calls back into getUserInfo to fill in names and avatars.
 * Selection lives in the activity-scoped RoomShareViewModel, so it is shared across the activity:
 * a click toggles a uid there, and toggledUid drives the row update.
 */
package com.calviren.misu.room.share.chat

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import app.result.Result2 as Result
import app.result.lazyNone
import com.calviren.frame.mvvm.view.viewBinding
import app.resource.ResourceUtils
import message.MessageServiceModule
import com.calviren.misu.message.data.SessionListItemData
import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.room.R
import app.room.binding.EmptyRecyclerBinding
import app.user.list.UserInfoDiffCallback
import app.user.list.UserInfoSelectData
import com.calviren.misu.room.share.RoomShareActivity
import com.calviren.misu.room.share.RoomShareViewModel

class RoomShareChatFragment : BaseFragment(R.layout.room_share_list_fragment), ShareItemViewBinder.SelectCallback,
    RoomShareActivity.UserInfoFetcher {

    private val binding: EmptyRecyclerBinding by viewBinding(EmptyRecyclerBinding::bind)

    private val listAdapter by lazyNone {
        MultiTypeListAdapter(UserInfoDiffCallback())
    }

    private val roomShareViewModel by activityViewModels<RoomShareViewModel>()

    private val messageViewModel by lazy {
        MessageServiceModule.getMessageViewModel(requireActivity())
    }

    /**
     * Called by ShareItemViewBinder for rows without a name. Each call adds a new observer tied to
     * this fragment's lifecycle. Only Success results reach the callback, and if messageViewModel
     * is null the callback never runs.
     */
    override fun getUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        super.getUserInfo(uid, callback)
        messageViewModel?.getUserInfo(uid)?.observe(this) {
            if (it is Result.Success) {
                callback(it.data)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(UserInfoSelectData::class.java, ShareItemViewBinder(this, this))
        with(binding.recyclerView) {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * A selection set that is null, not yet loaded, counts as not selected.
     */
    fun isSelect(uid: Long) = roomShareViewModel.selectedUids.value?.contains(uid) ?: false

    override fun loadData() {
        super.loadData()
        messageViewModel?.clear()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        messageViewModel?.dialogState?.observe(this) {
            refreshSession(it.userSessions)
        }
        roomShareViewModel.toggledUid.observe(this) {
            refreshSelectItem(it)
        }
    }

    /**
     * The position is ignored; the uid is toggled in the shared view model, and toggledUid then
     * calls refreshSelectItem.
     */
    override fun onSelect(position: Int, uid: Long) {
        roomShareViewModel.toggleUid(uid)
    }

    private fun refreshSelectItem(uid: Long) {
        // Builds a copy of the list where only the item matching uid is replaced with its flag
        // inverted, while other items are reused as they are.
        val targetList = arrayListOf<UserInfoSelectData>()
        listAdapter.currentList.forEach {
            if (it.userInfo.uid == uid) {
                targetList.add(UserInfoSelectData(it.userInfo, !it.isSelect))
            } else {
                targetList.add(it)
            }
        }
        listAdapter.setItems(targetList)
        // Flip the matching item in place and notify only the changed rows
        listAdapter.notifySelectionItemChange {
            if (it.userInfo.uid == uid) {
                it.isSelect = !it.isSelect
                return@notifySelectionItemChange true
            }
            return@notifySelectionItemChange false
        }
    }

    /**
     * Each session becomes a default UserInfo holding only toUid, so its name is empty and the
     * binder fetches the full info. The selection flag is read from the shared view model, so a
     * refresh keeps earlier choices.
     */
    private fun refreshSession(list: List<SessionListItemData>) {
        val selectList = arrayListOf<UserInfoSelectData>()
        list.forEach {
            selectList.add(UserInfoSelectData(UserInfo.createDefault(it.toUid), isSelect(it.toUid)))
        }
        listAdapter.submitItems(selectList)
        showEmpty()
    }

    /**
     * Checks the adapter's current list after the submit and toggles the empty-state view, setting
     * its message text.
     */
    private fun showEmpty() =
        if (listAdapter.currentList.isEmpty()) {
            binding.emptyCl.visibility = View.VISIBLE
            binding.emptyTv.text = ResourceUtils.getString(R.string.room_share_chat_list_empty)
        } else {
            binding.emptyCl.visibility = View.GONE
        }
}
