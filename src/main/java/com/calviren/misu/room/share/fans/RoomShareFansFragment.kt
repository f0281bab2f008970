/*
 * Shows the current user's fans as a selectable list for sharing a room, with the selection kept
 * in a RoomShareViewModel shared across the activity. loadData asks the follow view model for the
 * fans of the cached uid, and each result reaches refreshFans, which wraps every fan with its
 * selected flag and submits the list. A tap goes through onSelect to toggleUid on the shared
 * model. Its toggledUid update then comes back to refreshSelectItem, so a row's state follows the
 * shared selection rather than the tap itself.
 */
package com.calviren.misu.room.share.fans

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.result.Result2 as Result
import app.result.Result2.Success
import app.result.lazyNone
import com.calviren.frame.mvvm.view.viewBinding
import app.resource.ResourceUtils
import app.follow.FollowModule
import app.follow.data.UserFanInfo
import profile.module.ProfileModule
import app.user.list.UserFanDiffCallback
import app.user.list.UserFanSelectData
import app.room.invite2.RoomInviteAdapter
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.room.R
import app.room.binding.EmptyRecyclerBinding
import com.calviren.misu.room.share.RoomShareViewModel

class RoomShareFansFragment : BaseFragment(R.layout.room_share_list_fragment),
    RoomInviteAdapter.OnSelectListener {

    private val binding by viewBinding(EmptyRecyclerBinding::bind)

    private val listAdapter by lazyNone { MultiTypeListAdapter(UserFanDiffCallback()) }

    /**
     * Scoped to the activity, so this list and the following list read and toggle the same
     * selection.
     */
    private val roomShareViewModel by activityViewModels<RoomShareViewModel>()

    /**
     * May be null, and every use goes through ?., so without it nothing is loaded or observed.
     */
    private val followViewModel by lazyNone { FollowModule.getFollowViewModel(this) }

    override fun observeViewModel() {
        super.observeViewModel()
        followViewModel?.fans?.let {
            it.observe(this) { result ->
                refreshFans(result)
            }
        }
        roomShareViewModel.toggledUid.observe(this) {
            refreshSelectItem(it)
        }
    }

    private fun refreshFans(result: Result<List<UserFanInfo>>) {
        // Any non-Success result keeps the current rows and only refreshes the empty panel from
        // them.
        if (result !is Success) {
            showEmpty()
            return
        }
        val newList = ArrayList<UserFanSelectData>()
        result.data.forEach {
            // Every fan starts with the selection currently held in selectedUids.
            newList.add(UserFanSelectData(it, isSelect(it.uid.toLong())))
        }
        if (newList.isEmpty()) {
            showEmpty()
        }
        listAdapter.submitList(newList)
        showEmpty()
    }

    /**
     * Rebuilds the rows with a new UserFanSelectData carrying the opposite isSelect for the row
     * whose uid equals toggledUid, and reuses every other item as is. A uid not in the list leaves
     * all items unchanged.
     */
    private fun refreshSelectItem(toggledUid: Long) {
        val newList = ArrayList<UserFanSelectData>()
        listAdapter.currentList.forEach {
            if (it.userFanInfo.uid.toLong() == toggledUid) {
                newList.add(UserFanSelectData(it.userFanInfo, !it.isSelect))
            } else {
                newList.add(it)
            }
        }
        listAdapter.updateItems(newList)
        // Flip the matching item in place and report its position as changed
        listAdapter.notifySelectionItemChange {
            if (it.userFanInfo.uid.toLong() == toggledUid) {
                it.isSelect = !it.isSelect
                true
            } else {
                false
            }
        }
    }

    private fun showEmpty() {
        // Decides from what the adapter currently holds, not from the result just received.
        if (listAdapter.currentList.isEmpty()) {
            binding.emptyCl.visibility = View.VISIBLE
            binding.emptyTv.text = ResourceUtils.getString(R.string.room_share_follower_list_empty)
        } else {
            binding.emptyCl.visibility = View.GONE
        }
    }

    override fun initViews() {
        super.initViews()
        // Registers RoomInviteAdapter for UserFanSelectData rows and passes this fragment as its
        // listener, so taps reach onSelect.
        listAdapter.addBinder(UserFanSelectData::class.java, RoomInviteAdapter(this))
        binding.recyclerView.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun loadData() {
        super.loadData()
        followViewModel?.loadFollowers(ProfileModule.getCachedUid())
    }

    /**
     * Only forwards the tap, and the row changes once toggledUid is observed.
     */
    override fun onSelect(uid: Long) {
        roomShareViewModel.toggleUid(uid)
    }

    /**
     * Returns false when selectedUids has no value, and otherwise whether it contains uid.
     */
    fun isSelect(uid: Long): Boolean {
        return roomShareViewModel.selectedUids.value?.contains(uid) ?: false
    }
}
