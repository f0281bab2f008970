/*
 * A bottom dialog lists a room's info card and its members in one RecyclerView, and lets the
 * viewer report the owner, follow or unfollow members, invite them to or remove them from mic
 * seats, and kick them out. loadData fetches the member columns, and updateRoomMember rebuilds the
 * whole list from them. Later changes, such as new seat data or a kick-out, rebuild the list from
 * adapter.currentList and hand it to replaceItems. followedMap is the shared follow state: only
 * the unfollowChanges observer writes to it, and isFollowed and onFollowClick read it. Item types
 * are registered in initViews, before the adapter is attached.
 */
package com.calviren.misu.room.attr.info

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.model.ApiResponse
import app.resource.ResourceUtils
import app.result.Result2 as Result
import app.result.lazyNone
import app.route.Router
import app.ui.toast.showFailure
import app.ui.toast.showResultToast
import app.ui.toast.showToastRes
import com.calviren.frame.mvvm.view.viewBinding
import app.anchor.callback.AnchorObserver
import app.follow.FollowModule
import profile.module.ProfileModule
import app.room.binding.RoomMembersBinding
import app.room.adapter.MemberErrorAdapter
import app.room.adapter.MemberSeatAdapter
import app.room.adapter.OnlineCountAdapter
import app.room.adapter.RoomFollowAdapter
import app.room.adapter.VisitorCountAdapter
import app.room.adapter.diff.RoomRecordDiffCallback
import app.room.factory.RoomViewModelFactory
import room.member.action.MemberActionListener
import app.room.micseat.viewmodel.SeatsViewModel
import app.room.data.model.DiffItem
import app.room.data.model.MemberCount
import app.room.data.model.MemberListErrorEmptyItem
import app.room.data.model.RoomMemberColumnsResult
import app.room.data.model.VisitorCount
import app.room.data.model.WpRoomInfo
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.dialogfragment.CommonDialog
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.misu.follow.data.FollowOpFrom
import com.calviren.misu.profile.data.ReportFrom
import com.calviren.misu.room.R
import com.calviren.misu.room.attr.info.stat.RoomInfoStatEvent
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.data.MemberErrorType
import com.calviren.misu.room.data.MicOperate
import com.calviren.misu.room.data.RoomMember
import com.calviren.misu.room.data.RoomMemberV2
import com.calviren.misu.room.member.RoomMemberInfoFragment
import com.calviren.misu.room.member.viewmodel.RoomMemberViewModel

/**
 * The member adapters get this fragment as their MemberActionListener, so each row action comes
 * back to the overrides below.
 */
class RoomDetailInfoFragment : BottomDialogFragment(R.layout.room_fragment_room_detail_info), MemberActionListener, AnchorObserver {
    companion object {
        const val TAG = "RoomDetailInfoFragment"
    }

    override val fgTag: String = TAG
    private val binding: RoomMembersBinding by viewBinding(RoomMembersBinding::bind)
    /**
     * RoomRecordDiffCallback lets replaceItems diff each new list against the rows already shown.
     */
    private val adapter: MultiTypeListAdapter<DiffItem> by lazyNone { MultiTypeListAdapter(RoomRecordDiffCallback()) }
    /**
     * All three room view models are created per fragment through RoomViewModelFactory, while
     * followViewModel comes from the activity and may be null, so every use of it goes through a
     * safe call.
     */
    private val memberViewModel: RoomMemberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }
    private val attrViewModel: RoomAttrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }
    private val followViewModel by lazyNone {
        FollowModule.getFollowViewModel(requireActivity())
    }
    /**
     * Maps a uid to whether the viewer follows it. Entries come only from successful
     * unfollowChanges results, so a uid that is missing here has no known state yet.
     */
    private val followedMap = HashMap<Long, Boolean>()
    private val seatViewModel: SeatsViewModel by viewModels<SeatsViewModel> { RoomViewModelFactory() }
    override fun initViews() {
        super.initViews()
        binding.memberList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.register(WpRoomInfo::class.java, RoomFollowAdapter(this))
        adapter.register(MemberCount::class.java, OnlineCountAdapter())
        adapter.register(VisitorCount::class.java, VisitorCountAdapter())
        adapter.register(RoomMemberV2::class.java, MemberSeatAdapter(this, this))
        adapter.register(MemberListErrorEmptyItem::class.java, MemberErrorAdapter())
        binding.memberList.adapter = adapter
        // Read once here. The report click listener keeps this value, so it does not pick up a
        // later change of owner.
        val ownerUid = memberViewModel.getOwnerIdOrNull()
        // The report entry is hidden when the id from getOwnerIdOrNull equals the cached uid; a
        // null id always leaves it visible.
        binding.reportTv.setVisibility(if ((ownerUid != null && ownerUid == ProfileModule.getCachedUid())) View.GONE else View.VISIBLE)
        binding.reportTv.setOnClickListener {
            val dialog = (Router.newTarget("/common_report") as BaseDialogFragment?)
            // If the route returns null, the click does nothing.
            if (dialog != null) {
                dialog.setArguments(Bundle().apply {
                    // A missing owner id is sent as 0.
                    putLong("extra_uid", ownerUid ?: 0)
                    putInt("extra_report_from", ReportFrom.ROOM_DETAIL.scene)
                })
                dialog.show(childFragmentManager)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeViewModel() {
        super.observeViewModel()
        followViewModel?.let { viewModel ->
            viewModel.unfollowChanges.observe(viewLifecycleOwner) { followState ->
                when (followState) {
                    is Result.Success -> {
                        // The first value of the pair is the uid and the second is the followed
                        // flag. notifyDataSetChanged rebinds every row, so each follow button asks
                        // isFollowed again and sees the new entry. Results that are not a success
                        // are ignored.
                        followedMap[followState.data.first] = followState.data.second
                        adapter.notifyDataSetChanged()
                    }

                    else -> {}
                }
            }
        }
        // Each seat data emission recomputes isMicOn for the member rows already on screen, with
        // no new fetch.
        seatViewModel.micSeatsInfoData.observe(this) {
            updateSeatStatus()
        }
    }

    override fun loadData() {
        super.loadData()
        // Each emission of the member columns replaces the whole list through updateRoomMember.
        memberViewModel.getRoomMemberColumns().observe(this) { data: Result<ApiResponse<RoomMemberColumnsResult?>> ->
            this.updateRoomMember(data)
        }
    }

    override fun isRoomOwner(uid: Long): Boolean {
        return memberViewModel.isOwner(uid)
    }

    override fun isRoomAdmin(uid: Long): Boolean {
        return memberViewModel.isAdmin(uid)
    }

    override fun isRoomHost(uid: Long): Boolean {
        return memberViewModel.isMember(uid)
    }

    /**
     * For a uid not in the map, such as 42, this starts loadRelationship(42) and returns false for
     * now. A later rebind reads the stored value once the observer has filled it in.
     */
    override fun isFollowed(uid: Long): Boolean {
        if (followedMap.containsKey(uid)) {
            return followedMap[uid] ?: false
        }
        followViewModel?.loadRelationship(uid)
        return false
    }

    override fun getMemberInfo(uid: Long, callback: (RoomMember) -> Unit) {
    }

    /**
     * The member card is shown on the parent fragment manager because this dialog dismisses itself
     * right after. A dialog added to this fragment's child manager would go away with it.
     */
    override fun onMemberClick(member: RoomMemberV2) {
        RoomMemberInfoFragment::class.java.newInstance().run {
            arguments = Bundle().apply {
                putLong("extra_uid", member.uid)
            }
            show(this@RoomDetailInfoFragment.parentFragmentManager)
        }
        dismiss()
    }

    override fun onFollowClick(uid: Long) {
        super.onFollowClick(uid)
        // With no entry for the uid, the click does nothing and no stat is reported. True leads to
        // an unfollow and false to a follow.
        val isFollowed = followedMap.getOrElse(uid) { null } ?: return
        if (isFollowed) {
            unfollowUser(uid)
            RoomInfoStatEvent.reportButtonClick(RoomInfoStatEvent.Btn.UN_FOLLOWING)
        } else {
            followUser(uid)
            RoomInfoStatEvent.reportButtonClick(RoomInfoStatEvent.Btn.FOLLOWING)
        }
    }

    override fun onKickOutClick(member: RoomMemberV2) {
        super.onKickOutClick(member)
        CommonDialog.CommonDialogBuilder().setConfirmBtnWeak(true)
            .setContentText(ResourceUtils.getString(R.string.room_kick_out_user_tip))
            .setCommonDialogListener(object : CommonDialog.CommonDialogListener {
                override fun onConfirm(dialog: CommonDialog) {
                    dialog.dismiss()
                }

                // The kick-out itself runs from the cancel callback of this dialog.
                override fun onCancel() {
                    memberViewModel.kickOutRoom(member.uid).observe(this@RoomDetailInfoFragment) {
                        dealKickOutMember(it)
                    }
                }
            }).build().apply {
                show(childFragmentManager, "KickOutDialog")
            }
    }

    override fun onSeatOnClick(member: RoomMemberV2) {
        super.onSeatOnClick(member)
        // When there is no free unlocked seat, the invite is dropped without any message.
        val unlockSeatIndex = seatViewModel.getFirstUnlockEmptyMicSeatIndex() ?: return
        seatViewModel.seatOperate(MicOperate.MIC_INVITE, unlockSeatIndex, member.uid)
    }

    override fun onSeatOffClick(member: RoomMemberV2) {
        super.onSeatOffClick(member)
        val index = seatViewModel.findMicIndex(member.uid)
        seatViewModel.seatOperate(MicOperate.MIC_LISTEN, index, member.uid)
    }

    /**
     * A uid above 0 means the kick-out worked, and 0 or below shows a network error toast. Only
     * non-visitor rows with that uid are removed. The MemberCount and VisitorCount rows keep their
     * old numbers.
     */
    private fun dealKickOutMember(kickOutUid: Long) {
        if (kickOutUid > 0) {
            val tempList = mutableListOf<DiffItem>()
            for (diffItem in adapter.currentList) {
                if (diffItem is RoomMemberV2 && !diffItem.isVisitor && diffItem.uid == kickOutUid) {
                    continue
                }
                tempList.add(diffItem)
            }
            adapter.replaceItems(tempList)
        } else {
            showToastRes(resId = com.calviren.misu.R.string.common_net_error)
        }
    }

    private fun followUser(followUid: Long) {
        // The returned result is used only to show a failure.
        followViewModel?.followFrom(followUid, FollowOpFrom.ROOM_DETAIL)?.observe(viewLifecycleOwner) {
            showFailure(it)
        }
    }

    private fun unfollowUser(unfollowUid: Long) {
        followViewModel?.unfollowFrom(unfollowUid, FollowOpFrom.ROOM_DETAIL)?.observe(viewLifecycleOwner) {
            showFailure(it)
        }
    }

    private fun updateRoomMember(memberList: Result<ApiResponse<RoomMemberColumnsResult?>>) {
        // On failure, the list becomes the room info header, if there is one, followed by a single
        // NET_ERROR row.
        if (memberList !is Result.Success) {
            showResultToast(memberList)
            val members = mutableListOf<DiffItem>()
            attrViewModel.getRoomInfo()?.let {
                members.add(it)
            }
            members.add(MemberListErrorEmptyItem(MemberErrorType.NET_ERROR))
            adapter.replaceItems(members)
            return
        }
        val members = mutableListOf<DiffItem>()
        attrViewModel.getRoomInfo()?.let {
            members.add(it)
        }
        // memberList.data is the ApiResponse and its data is the payload. A null payload returns
        // before replaceItems, so the rows already shown stay as they are.
        val columnsResult = memberList.data.data
        columnsResult ?: return
        val list = columnsResult.members
        if (list.isNotEmpty()) {
            // The online count is the size of the returned list, so three members give
            // MemberCount(3) followed by three member rows.
            members.add(MemberCount(count = list.size))
            list.forEach {
                val isUidOnMic = seatViewModel.isUidOnMic(it.uid)
                val ownerId = memberViewModel.getOwnerIdOrNull()
                // Members are copied with their current seat state and the owner id, with 0
                // standing in for a missing id.
                members.add(it.copy(isMicOn = isUidOnMic, ownerId = ownerId ?: 0L, isVisitor = false))
            }
        }
        // The visitor count comes from visitorsNum, not from the visitors list. With visitorsNum 5
        // and two visitors returned, the list shows VisitorCount(5) and two visitor rows. A
        // visitorsNum of 0 hides the visitors even if some are returned.
        val visitorsNum = columnsResult.visitorsNum
        if (visitorsNum > 0) {
            members.add(VisitorCount(count = visitorsNum))
            val visitors = columnsResult.visitors
            visitors.forEach {
                members.add(it.copy(isVisitor = true))
            }
        }
        // Only the room info header present means there are no members to show.
        if (members.size <= 1) {
            // When getRoomInfo returned null and no one is listed, the size is 0, which also leads
            // to the LIST_EMPTY row.
            members.add(MemberListErrorEmptyItem(MemberErrorType.LIST_EMPTY))
        }
        adapter.replaceItems(members)
    }

    private fun updateSeatStatus() {
        // Only non-visitor members get a fresh isMicOn value. Visitors, counts and the header are
        // passed through unchanged.
        val tempList = mutableListOf<DiffItem>()
        for (diffItem in adapter.currentList) {
            if (diffItem is RoomMemberV2 && !diffItem.isVisitor) {
                val onMic = seatViewModel.isUidOnMic(diffItem.uid)
                val updateMember = diffItem.copy(isMicOn = onMic)
                tempList.add(updateMember)
                continue
            }
            tempList.add(diffItem)
        }
        adapter.replaceItems(tempList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The show event is reported once each time the fragment is created, which includes
        // recreation after a configuration change.
        RoomInfoStatEvent.reportShow()
    }
}
