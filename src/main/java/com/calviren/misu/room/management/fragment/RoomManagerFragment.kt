/*
 * Shows one role list of a room (admins, hosts, kicked-out members or the blacklist) and lets the
 * user remove a member from it after confirming in a dialog. Rows come from updateData, which
 * resolves user ids into RoomMember objects through memberViewModel, or from updateMemberData,
 * which takes ready members. initViews picks a RemoveType from the concrete subclass and hands it,
 * with this fragment as role checker and listener, to the row adapter. Row actions call back into
 * removeX, which opens showRemoveDialog; a successful request then refreshes the list locally.
 */
package com.calviren.misu.room.management.fragment

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.dialogfragment.CommonDialog
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.room.R
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.data.RemoveType
import com.calviren.misu.room.data.RoomMember
import app.room.binding.RoomRefreshListBinding
import com.calviren.misu.room.management.RoomManagementActivity
import com.calviren.misu.room.member.RoomMemberInfoFragment
import com.calviren.misu.room.member.viewmodel.RoomMemberViewModel
import app.result.Result2 as Result
import app.result.lazyNone
import com.calviren.frame.mvvm.view.viewBinding
import app.ui.toast.showToast
import app.room.factory.RoomViewModelFactory
import room.member.action.MemberRoleChecker
import app.room.member.adapter.RoomMemberAdapter
import app.room.member.adapter.RoomMemberDiffCallback
import app.room.member.listener.RoomRoleListener

open class RoomManagerFragment : BaseFragment(R.layout.room_fragment_admin_list),
    MemberRoleChecker, RoomRoleListener {
    val binding by viewBinding(RoomRefreshListBinding::bind)

    val attrViewModel: RoomAttrViewModel by activityViewModels {
        RoomViewModelFactory()
    }
    val memberViewModel: RoomMemberViewModel by viewModels {
        RoomViewModelFactory()
    }

    private val listAdapter: MultiTypeListAdapter<RoomMember> by lazyNone {
        MultiTypeListAdapter(RoomMemberDiffCallback())
    }

    /**
     * Holds the blacklisted ids. After a successful blacklist removal the id is dropped here and
     * the remaining ids are resolved and shown again through updateData.
     */
    val blacklist = mutableListOf<Long>()

    /**
     * The early return matters because this runs from a LiveData callback after a network result,
     * when the fragment may already be gone. It rebuilds the list without every row whose uid
     * matches. The kick-out title then gets the new count: for example, 5 rows with one match
     * leaves 4.
     */
    private fun removeRoomMember(uid: Long) {
        if (!isAdded || isDetached) return
        val list = ArrayList<RoomMember>()

        for (i in listAdapter.currentList) {
            if (i.uid != uid) {
                list.add(i)
            }
        }
        listAdapter.submitItems(list)
        val activity = requireActivity()
        if (activity is RoomManagementActivity) {
            activity.updateKickOutTitle(list.size)
        }
    }

    private fun showData(list: List<Long>) {
        if (list.isEmpty()) {
            showEmpty()
            return
        }
        // The ids go in as a set, so duplicates are fetched once. Each call attaches a new
        // observer to the returned LiveData.
        memberViewModel.getRoomMembersInfo(list.toSet()).observe(viewLifecycleOwner) {
            if (it is Result.Success) {
                // Members are listed in the order of the given ids
                val result = mutableListOf<RoomMember>()
                // Ids missing from the map, or mapped to null, are skipped. For example, ids [3,
                // 1, 2] with no entry for 2 give rows for 3 and 1.
                list.forEach { uid ->
                    @Suppress("UNCHECKED_CAST")
                    val map = it.data as Map<Long, RoomMember?>
                    val member = map[uid]
                    member?.let {
                        result.add(it)
                    }
                }
                binding.emptyLl.isVisible = result.isEmpty()
                listAdapter.submitItems(result)
            } else {
                showEmpty()
            }
        }
    }

    private fun showEmpty() {
        listAdapter.submitItems(ArrayList())
        binding.emptyLl.isVisible = true
    }

    private fun showMemberData(list: List<RoomMember>) {
        if (list.isEmpty()) {
            showEmpty()
            return
        }
        listAdapter.submitItems(list)
    }

    /**
     * ADMIN and HOST each have their own confirmation text; every other type shows the blacklist
     * text.
     */
    private fun showRemoveDialog(uid: Long, type: RemoveType) {
        getString(
            when (type) {
                RemoveType.ADMIN -> R.string.room_manager_remove_admin
                RemoveType.HOST -> R.string.room_manager_remove_host
                else -> R.string.room_manager_remove_blacklist
            }
        ).run {
            CommonDialog.CommonDialogBuilder()
                .setContentText(this)
                .setCommonDialogListener(object : CommonDialog.CommonDialogListener {

                    override fun onConfirm(dialog: CommonDialog) {
                        // Without room info no request is sent and the dialog only closes.
                        val roomId = attrViewModel.getRoomInfo()?.roomId ?: run {
                            dialog.dismiss()
                            return
                        }
                        val liveData = when (type) {
                            RemoveType.ADMIN -> memberViewModel.removeRoomAdmin(roomId, uid)
                            RemoveType.HOST -> memberViewModel.removeRoomHost(roomId, uid)
                            RemoveType.KICKOUT -> memberViewModel.removeKickOut(roomId, uid)
                            else -> memberViewModel.removeBlockUser(roomId, uid)
                        }
                        // The dialog stays open until a result arrives and is dismissed on every
                        // emission. A toast is shown only for Success or Failure.
                        liveData.observe(viewLifecycleOwner) {
                            if (it is Result.Success) {
                                // The blacklist is rebuilt by resolving the remaining ids again. A
                                // kicked-out member is removed from the current rows without a new
                                // request.
                                if (type == RemoveType.BLACKLIST) {
                                    blacklist.remove(uid)
                                    updateData(blacklist)
                                } else if (type == RemoveType.KICKOUT) {
                                    removeRoomMember(uid)
                                }
                                showToast(getString(com.calviren.misu.R.string.common_success))
                            } else if (it is Result.Failure) {
                                showToast(getString(com.calviren.misu.R.string.common_failed))
                            }
                            dialog.dismiss()
                        }
                    }

                    override fun onCancel() {}

                })
                .build()
                .show(childFragmentManager, "removeRole")
        }
    }

    /**
     * Rebinds every row without changing the list, so rows show fresh results from the role
     * checks.
     */
    fun forceUpdate() {
        listAdapter.notifyDataSetChanged()
    }

    override fun initViews() {
        super.initViews()
        // The subclass type decides which removal request the rows trigger. Any other subclass is
        // treated as a blacklist screen.
        val removeType = when (this) {
            is RoomAdminFragment -> RemoveType.ADMIN
            is RoomHostFragment -> RemoveType.HOST
            is RoomKickOutFragment -> RemoveType.KICKOUT
            else -> RemoveType.BLACKLIST
        }

        binding.refreshLayout.setEnableRefresh(false)
        listAdapter.register(
            RoomMember::class.java,
            RoomMemberAdapter(this@RoomManagerFragment, this@RoomManagerFragment, removeType, isShowRemoveBtn())
        )
        activity?.apply {
            binding.recyclerView.adapter = listAdapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
        }
    }

    override fun isRoomAdmin(uid: Long) = memberViewModel.isAdmin(uid)

    /**
     * The host check answers with memberViewModel.isMember.
     */
    override fun isRoomHost(uid: Long) = memberViewModel.isMember(uid)

    override fun isRoomOwner(uid: Long) = memberViewModel.isOwner(uid)

    override fun loadData() {
        super.loadData()
        attrViewModel.getRoomInfo()
    }

    override fun removeAdmin(uid: Long) {
        showRemoveDialog(uid, RemoveType.ADMIN)
    }

    override fun removeBlacklist(uid: Long) {
        showRemoveDialog(uid, RemoveType.BLACKLIST)
    }

    override fun removeHost(uid: Long) {
        showRemoveDialog(uid, RemoveType.HOST)
    }

    override fun removeKickOut(uid: Long) {
        showRemoveDialog(uid, RemoveType.KICKOUT)
    }

    /**
     * Opens the member info sheet for the tapped user, with the uid passed under "extra_uid".
     */
    override fun roleClick(uid: Long) {
        val fragmentManager = childFragmentManager
        val bundle = Bundle()
        bundle.putLong("extra_uid", uid)
        RoomMemberInfoFragment::class.java.newInstance().apply {
            arguments = bundle
        }.show(fragmentManager)
    }

    /**
     * Subclasses return false to build rows without the remove button. The value is read once,
     * when the adapter is registered in initViews.
     */
    open fun isShowRemoveBtn(): Boolean {
        return true
    }

    /**
     * A null or empty list shows the empty state. Any other list is resolved into members by
     * showData.
     */
    fun updateData(list: List<Long>?) {
        list?.let {
            if (it.isNotEmpty()) {
                showData(it)
            } else {
                showEmpty()
            }
        } ?: kotlin.run {
            showEmpty()
        }
    }

    /**
     * Empty input clears the rows and shows the empty view. Otherwise the members are submitted as
     * given, with no lookup and no reordering.
     */
    fun updateMemberData(members: List<RoomMember>) {
        if (members.isEmpty()) {
            showEmpty()
        } else {
            showMemberData(members)
        }
    }
}
