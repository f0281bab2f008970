/*
 * Lists the users the current user follows so they can be picked for a room share, mirroring the
 * fans list but with UserFollowSelectData rows and ContactAdapter binders. loadData requests
 * followings for the cached uid, and refreshFollowing turns each Success into rows marked from the
 * shared selectedUids. Taps call toggleUid on the activity-scoped RoomShareViewModel. Its
 * toggledUid stream drives refreshSelectItem here and in any other screen observing it, keeping
 * both lists in step.
 */
package com.calviren.misu.room.share.follow

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.result.Result2 as Result
import app.result.Result2.Success
import app.result.lazyNone
import com.calviren.frame.mvvm.view.viewBinding
import app.resource.ResourceUtils
import app.follow.FollowModule
import app.follow.data.UserFollowingInfo
import profile.module.ProfileModule
import app.user.list.UserFollowDiffCallback
import app.user.list.UserFollowSelectData
import app.room.contact.ContactAdapter
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.room.R
import app.room.binding.EmptyRecyclerBinding
import com.calviren.misu.room.share.RoomShareViewModel

class RoomShareFollowingFragment : BaseFragment(R.layout.room_share_list_fragment),
    ContactAdapter.OnSelectListener {

    private val binding by viewBinding(EmptyRecyclerBinding::bind)

    /**
     * Diffs rows with UserFollowDiffCallback, and refreshSelectItem reads its currentList as the
     * source of each row's isSelect.
     */
    private val listAdapter by lazyNone { MultiTypeListAdapter(UserFollowDiffCallback()) }

    private val roomShareViewModel by activityViewModels<RoomShareViewModel>()

    /**
     * May be null, and both loadData and observeViewModel skip their work through ?. when it is.
     */
    private val followViewModel by lazyNone { FollowModule.getFollowViewModel(this) }

    private fun refreshFollowing(result: Result<List<UserFollowingInfo>>) {
        // A non-Success result leaves the rows untouched and only updates the empty panel from
        // them.
        if (result !is Success) {
            showEmpty()
            return
        }
        val newList = ArrayList<UserFollowSelectData>()
        result.data.forEach {
            // Every followed user starts with its state from selectedUids.
            newList.add(UserFollowSelectData(it, isSelect(it.uid.toLong())))
        }
        if (newList.isEmpty()) {
            showEmpty()
        } else {
            // Hidden directly because showEmpty checks currentList, which still holds the previous
            // list until submitList below runs.
            binding.emptyCl.visibility = View.GONE
        }
        // The empty panel is shown for a failed or empty result and hidden for a non-empty one.
        listAdapter.submitList(newList)
    }

    /**
     * For toggledUid 7, the row with uid 7 is replaced by a copy with the opposite isSelect, while
     * every other row is kept as the same object. A uid not in the list changes nothing.
     */
    private fun refreshSelectItem(toggledUid: Long) {
        val newList = ArrayList<UserFollowSelectData>()
        listAdapter.currentList.forEach {
            if (it.userFollowingInfo.uid.toLong() == toggledUid) {
                newList.add(UserFollowSelectData(it.userFollowingInfo, !it.isSelect))
            } else {
                newList.add(it)
            }
        }
        listAdapter.updateItems(newList)
        // Flip the matching item in place and report its position as changed
        listAdapter.notifySelectionItemChange {
            if (it.userFollowingInfo.uid.toLong() == toggledUid) {
                it.isSelect = !it.isSelect
                true
            } else {
                false
            }
        }
    }

    private fun showEmpty() {
        if (listAdapter.currentList.isEmpty()) {
            binding.emptyCl.visibility = View.VISIBLE
            // Sets the following-specific empty text each time the panel is shown.
            binding.emptyTv.text = ResourceUtils.getString(R.string.room_share_following_list_empty)
        } else {
            binding.emptyCl.visibility = View.GONE
        }
    }

    override fun initViews() {
        super.initViews()
        // Registers ContactAdapter for UserFollowSelectData rows and passes this fragment as its
        // listener, so taps reach onSelect.
        listAdapter.addBinder(UserFollowSelectData::class.java, ContactAdapter(this))
        binding.recyclerView.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun loadData() {
        super.loadData()
        // Uses the uid cached by ProfileModule, and the rows arrive through the followings
        // observer rather than as a return value.
        followViewModel?.loadFollowings(ProfileModule.getCachedUid())
    }

    override fun observeViewModel() {
        super.observeViewModel()
        followViewModel?.followings?.let {
            // observe(this) ties the observer to the fragment's lifecycle, so updates stop once
            // the fragment is destroyed.
            it.observe(this) { result ->
                refreshFollowing(result)
            }
        }
        roomShareViewModel.toggledUid.observe(this) {
            refreshSelectItem(it)
        }
    }

    override fun onSelect(uid: Long) {
        roomShareViewModel.toggleUid(uid)
    }

    /**
     * Returns false when selectedUids has no value yet, and otherwise whether it holds uid.
     */
    fun isSelect(uid: Long): Boolean {
        return roomShareViewModel.selectedUids.value?.contains(uid) ?: false
    }
}
