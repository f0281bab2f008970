/*
 * Shows a bottom sheet of the room's members, minus the current user, so one can be invited onto a
 * mic seat. onCreate fills micIndex from the route arguments, and loadData asks the member view
 * model for the room list. observeViewModel turns each emitted list into a sorted adapter feed and
 * fetches details only for uids not already cached. Tapping a row sends a MIC_INVITE seat
 * operation for micIndex and closes the sheet. The comparator and svipLevelEqualSort set the row
 * order, using the member view model for owner and role checks.
 */
package com.calviren.misu.room.micseat.invite

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.result.Result2 as Result
import app.result.lazyNone
import app.route.Router
import app.ui.toast.showResultToast
import com.calviren.frame.mvvm.view.viewBinding
import profile.module.ProfileModule
import app.room.factory.RoomViewModelFactory
import room.member.action.MemberClickListener
import com.calviren.frame.room.data.MemberRoomRole
import room.member.diff.MemberDiffCallback
import app.room.micseat.viewmodel.SeatsViewModel
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.misu.room.R
import com.calviren.misu.room.data.MicOperate
import com.calviren.misu.room.data.RoomMember
import app.room.binding.MemberListBinding
import com.calviren.misu.room.member.adapter.MemberSimpleInfoViewBinder
import com.calviren.misu.room.member.viewmodel.RoomMemberViewModel
import com.calviren.misu.room.sdk.data.MicIndex

class SeatInviteFragment :
    BottomDialogFragment(R.layout.room_fragment_seat_invite), MemberClickListener {

    override val fgTag: String = TAG

    private val binding: MemberListBinding by viewBinding(MemberListBinding::bind)

    private val adapter by lazyNone { MultiTypeListAdapter<RoomMember>(MemberDiffCallback()) }

    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }

    private val seatViewModel by viewModels<SeatsViewModel> { RoomViewModelFactory() }

    /**
     * Members from the last emitted list that were already known, keyed by uid; it is rebuilt on
     * each emission, so members who have left drop out.
     */
    private var cacheMemberMap = mutableMapOf<Long, RoomMember>()

    /**
     * 房主置顶，其余按 SVIP 等级降序
     */
    private val comparator = Comparator<RoomMember> { first, second ->
        when {
            // The owner check runs before any level comparison, so the owner sorts first whatever
            // their levels.
            memberViewModel.isOwner(first.uid) -> -1
            memberViewModel.isOwner(second.uid) -> 1
            first.svipLevel == second.svipLevel -> svipLevelEqualSort(first, second)
            else -> second.svipLevel.compareTo(first.svipLevel)
        }
    }

    var micIndex: MicIndex? = null

    override fun getMemberInfo(uid: Long, callback: (RoomMember) -> Unit) {
        // Only a successful result reaches the callback; failures are dropped, and the observer
        // lasts as long as the view.
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) { result ->
            (result as? Result.Success)?.data?.let(callback)
        }
    }

    /**
     * 设置列表视图
     */
    override fun initViews() {
        super.initViews()
        // The list is a fixed snapshot here, so pull-to-refresh and paging are both turned off.
        binding.refreshLayout.apply {
            setEnableRefresh(false)
            setEnableLoadMore(false)
        }
        binding.memberList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Passes this fragment as the MemberClickListener, so row taps and info lookups come back
        // to the methods below.
        adapter.register(RoomMember::class.java, MemberSimpleInfoViewBinder(this))
        binding.memberList.adapter = adapter
    }

    /**
     * 拉取房间成员列表
     */
    override fun loadData() {
        super.loadData()
        memberViewModel.loadRoomMembers()
    }

    /**
     * 观察数据变化
     */
    override fun observeViewModel() {
        memberViewModel.roomMembers.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) {
                val members = result.data.orEmpty().filterNotNull().toMutableList()
                // 列表中不显示自己
                members.find {
                    it.uid == ProfileModule.getCachedUid()
                }?.let {
                    members.remove(it)
                }

                // Splits the list: uids not in the cache need an info fetch, and known ones carry
                // over into the new cache. For example, cache {1,2} and list {2,3} give cache {2}
                // and uids [3].
                val uids = mutableListOf<Long>()
                val currentMemberMap = mutableMapOf<Long, RoomMember>()
                members.forEach {
                    if (cacheMemberMap.containsKey(it.uid).not()) {
                        uids.add(it.uid)
                    } else {
                        currentMemberMap[it.uid] = it
                    }
                }
                cacheMemberMap = currentMemberMap
                // With no new uids, the emitted members are sorted and shown directly, with no
                // extra fetch.
                if (uids.isEmpty()) {
                    members.sortWith(comparator)
                    adapter.setData(members)
                    return@observe
                }
                memberViewModel.getRoomMembersInfo(uids.toSet()).observe(viewLifecycleOwner) { infoResult ->
                    if (infoResult is Result.Success) {
                        // Merges the fetched info into the cache and shows every cached entry, so
                        // the list is the carried-over members plus the newly fetched ones.
                        cacheMemberMap.putAll(infoResult.data)
                        val sortedMembers = arrayListOf<RoomMember>().apply {
                            cacheMemberMap.forEach {
                                add(it.value)
                            }
                        }
                        sortedMembers.sortWith(comparator)
                        adapter.setData(sortedMembers)
                    } else if (infoResult is Result.Failure) {
                        showResultToast(infoResult)
                    }
                }
            }
        }
    }

    override fun isRoomHost(uid: Long): Boolean {
        return memberViewModel.isMember(uid)
    }

    override fun isRoomAdmin(uid: Long): Boolean {
        return memberViewModel.isAdmin(uid)
    }

    override fun isRoomOwner(uid: Long): Boolean {
        return memberViewModel.isOwner(uid)
    }

    override fun onMemberClick(member: RoomMember) {
        // Without a seat index no invite is sent, but the sheet still closes.
        micIndex?.let {
            seatViewModel.seatOperate(MicOperate.MIC_INVITE, it, member.uid)
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills micIndex from the fragment arguments, so it is set before any row click reads it.
        Router.bind(this)
    }

    /**
     * SVIP 等级相同时依次按 VIP 等级、房间角色、等级、短号排序
     */
    private fun svipLevelEqualSort(first: RoomMember, second: RoomMember): Int {
        if (first.vipLevel != second.vipLevel) {
            return second.vipLevel.compareTo(first.vipLevel)
        }
        // A member with no known role is compared as AUDIENCE.
        val firstRole = memberViewModel.getMemberRole(first.uid) ?: MemberRoomRole.AUDIENCE
        val secondRole = memberViewModel.getMemberRole(second.uid) ?: MemberRoomRole.AUDIENCE
        if (firstRole != secondRole) {
            // For different roles, first sorts ahead only when it can manage second's role;
            // otherwise it sorts after.
            return if (memberViewModel.canManageRole(firstRole, secondRole)) -1 else 1
        }
        if (first.level != second.level) {
            return second.level.compareTo(first.level)
        }
        // The last tie-break puts the higher shortId first.
        return second.shortId.compareTo(first.shortId)
    }

    companion object {
        private const val TAG = "SeatInviteFragment"
    }
}
