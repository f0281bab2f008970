/*
 * Runs a bottom dialog in a room that lists pending seat applications and lets the current user
 * apply for a seat, cancel their own application, or, as a manager, approve, reject and invite.
 * The apply list and the user's own queue position come from the activity-scoped
 * SeatApplyViewModel. Seat data and room info from the other view models re-run the visibility
 * rules in refreshUI. Every seat action goes through applyMicSeatOperation, which adds the current
 * room id. The fragment is also the ApplyListener for the list rows and answers their role checks
 * from RoomMemberViewModel.
 */
package com.calviren.misu.room.apply

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import profile.module.ProfileModule as AccountManager
import com.calviren.frame.mvvm.view.viewBinding
import app.network.model.ApiResponse
import app.result.Result2
import app.result.lazyNone
import app.room.apply.ApplyAdapter
import app.room.apply.ApplyDiffCallback
import app.room.apply.ApplyListener
import app.room.apply.RoomApplyData
import app.room.factory.RoomViewModelFactory
import room.member.action.MemberRoleChecker
import app.room.micseat.viewmodel.SeatsViewModel
import app.level.view.SvipViewHelper
import app.ui.toast.showToastRes
import app.util.DisplayUtils
import app.resource.ResourceUtils
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.room.data.RoomMicStatus
import com.calviren.misu.profile.data.Gender
import com.calviren.misu.room.R
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.data.MicApplyOperate
import app.room.binding.RoomSeatApplyBinding
import com.calviren.misu.room.member.RoomMemberInfoFragment
import com.calviren.misu.room.member.viewmodel.RoomMemberViewModel
import com.calviren.misu.room.micseat.invite.SeatInviteFragment
import com.calviren.misu.room.sdk.data.MicIndex

class SeatApplyFragment : BottomDialogFragment(R.layout.room_fragment_seat_apply),
    ApplyListener, MemberRoleChecker {

    val binding: RoomSeatApplyBinding by viewBinding(RoomSeatApplyBinding::bind)
    override val fgTag: String = "seatApplyFragment"

    /**
     * Holds the sorted application rows; ApplyDiffCallback lets setItems compute row changes
     * instead of rebuilding the whole list.
     */
    private val adapter: MultiTypeListAdapter<RoomApplyData> by lazyNone { MultiTypeListAdapter(ApplyDiffCallback()) }

    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }

    /**
     * Scoped to the host activity, unlike the three per-fragment view models, so the application
     * list and myApplyIndex are shared with anything else in that activity.
     */
    private val viewModel: SeatApplyViewModel by activityViewModels { RoomViewModelFactory() }

    private val attrViewModel: RoomAttrViewModel by viewModels { RoomViewModelFactory() }

    private val seatViewModel: SeatsViewModel by viewModels { RoomViewModelFactory() }

    override fun initViews() {
        super.initViews()
        // Dialog takes two thirds of the screen height and the list half of it, e.g. 1200 and 900
        // px on a 1800 px screen.
        setDialogAttributes(DisplayUtils.getScreenHeight() * 2 / 3)
        binding.titleText.text = ResourceUtils.getString(R.string.room_seated_applied, "0")
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.layoutParams.height = DisplayUtils.getScreenHeight() * 2 / 4
        // Every RoomApplyData row is bound by ApplyAdapter, with this fragment acting as both its
        // click listener and its role checker.
        adapter.register(RoomApplyData::class.java, ApplyAdapter(this, this))
        binding.recyclerView.adapter = adapter
        binding.meApplySeatText.setOnClickListener {
            // Users who are neither member nor owner apply for the first unlocked empty seat. If
            // there is none, or it reports MIC_OFF's index, they apply for MIC_1. Members and
            // owners always apply for the HOST index.
            if (!memberViewModel.isMember(AccountManager.getCachedUid())
                && !memberViewModel.isOwner(AccountManager.getCachedUid())
            ) {
                val index = seatViewModel.getFirstUnlockEmptyMicSeatIndex()?.index?.takeIf { it != MicIndex.MIC_OFF.index }
                    ?: MicIndex.MIC_1.index
                applyMicSeatOperation(MicApplyOperate.MIC_APPLY.op, AccountManager.getCachedUid(), index)
            } else {
                applyMicSeatOperation(
                    MicApplyOperate.MIC_APPLY.op,
                    AccountManager.getCachedUid(),
                    MicIndex.HOST.index
                )
            }
        }
        binding.meSeatBinding.cancelText.setOnClickListener {
            // Only a successful cancel hides the user's own application row; on failure the row
            // stays visible.
            applyMicSeatOperation(
                MicApplyOperate.MIC_APPLY_CANCEL.op,
                AccountManager.getCachedUid()
            ).observe(viewLifecycleOwner) { result ->
                if (result is Result2.Success) {
                    hideMeApplyUI()
                }
            }
        }
        binding.inviteLayout.setOnClickListener {
            val index = seatViewModel.getFirstUnlockEmptyMicSeatIndex()
            // Invite opens only when an unlocked empty seat exists; that seat is handed to
            // SeatInviteFragment as the target.
            if (index == null) {
                showToastRes(R.string.room_apply_invite_no_free)
                return@setOnClickListener
            }

            val fragment = SeatInviteFragment::class.java.newInstance()
            fragment.arguments = Bundle().apply { putSerializable("extra_mic_seat_index", index) }
            fragment.show(childFragmentManager)
        }
        refreshUI()
    }

    private fun applyMicSeatOperation(
        op: Int,
        uid: Long,
        micSeat: Int? = null,
        operateUid: Long? = null
    ): LiveData<Result2<ApiResponse<Any>>> {
        // Room id falls back to 0L when room info is not loaded yet. The returned LiveData carries
        // the server result, and only the cancel handler observes it.
        return viewModel.applyMicSeatOperation(
            attrViewModel.getRoomInfo()?.roomId ?: 0L,
            op,
            uid,
            micSeat,
            operateUid
        )
    }

    /**
     * Removes the user's pending-application row. The apply button comes back only if the user is
     * not already seated.
     */
    private fun hideMeApplyUI() {
        binding.meSeatBinding.root.visibility = View.GONE
        if (seatViewModel.findMicIndex(AccountManager.getCachedUid()) != MicIndex.MIC_OFF) {
            binding.meApplySeatText.isVisible = false
        } else {
            binding.meApplySeatText.isGone = false
        }
    }

    private fun refreshUI() {
        // Managers never see the apply button or their own row, only the invite entry. Everyone
        // else gets no invite entry.
        if (memberViewModel.isSelfManager()) {
            binding.meSeatBinding.root.isVisible = false
            binding.meApplySeatText.isVisible = false
            binding.inviteLayout.isVisible = true
        } else {
            // A user already on a seat, or with a pending application, gets no apply button.
            if (seatViewModel.findMicIndex(AccountManager.getCachedUid()) != MicIndex.MIC_OFF
                || (viewModel.myApplyIndex.value ?: -1) >= 0
            ) {
                binding.meApplySeatText.isVisible = false
            } else {
                binding.meApplySeatText.isGone = false
            }
            binding.inviteLayout.isVisible = false
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.applyList.observe(viewLifecycleOwner) {
            updateApplyList(it)
        }
        // A negative index means no pending application. Zero or more shows the user's own row,
        // whose number is worked out in showMeApplyUI.
        viewModel.myApplyIndex.observe(viewLifecycleOwner) {
            if (it < 0) {
                hideMeApplyUI()
            } else {
                showMeApplyUI()
            }
        }
        seatViewModel.micSeatsInfoData.observe(viewLifecycleOwner) {
            refreshUI()
        }
        attrViewModel.roomInfo.observe(viewLifecycleOwner) {
            // Without a mic status, or with the normal one, the dialog closes
            if (it?.micStatus != null && it.micStatus != RoomMicStatus.NORMAL.status) {
                refreshUI()
                // Rebinds every row so they match the new room state, even when the list items
                // themselves did not change.
                adapter.notifyDataSetChanged()
            } else {
                dismiss()
            }
        }
    }

    private fun updateApplyList(list: List<RoomApplyData>) {
        if (list.isEmpty()) {
            showEmpty()
            binding.titleText.text = ResourceUtils.getString(R.string.room_seated_applied, "0")
        } else {
            // INVISIBLE rather than GONE keeps the empty layout's space in the dialog.
            binding.emptyLayout.visibility = View.INVISIBLE
            val sortedList = list.toMutableList()
            sortedList.sortWith(comparator)
            // Positions are 1-based after sorting, e.g. three applicants are numbered 1, 2, 3 in
            // sorted order, and this overwrites any index the items arrived with.
            for (i in sortedList.indices) {
                sortedList[i].index = i + 1
            }
            adapter.setItems(sortedList)
            binding.titleText.text =
                ResourceUtils.getString(R.string.room_seated_applied, sortedList.size)
        }
    }

    private fun showMeApplyUI() {
        binding.meSeatBinding.root.isVisible = true
        binding.meApplySeatText.isVisible = false
        val currentIndex = viewModel.myApplyIndex.value
        // A queue position of 0 or missing is shown as "1", so the row never shows 0.
        if (currentIndex != null && currentIndex > 0) {
            binding.meSeatBinding.indexText.text = currentIndex.toString()
        } else {
            binding.meSeatBinding.indexText.text = "1"
        }
        binding.meSeatBinding.nameText.text = AccountManager.getCurrentUser()?.name
        // Name styling falls back to level 0 for SVIP and VIP when no current user is cached.
        SvipViewHelper.applyNameGradient(
            AccountManager.getCurrentUser()?.svipLevel ?: 0,
            AccountManager.getCurrentUser()?.vipLevel ?: 0,
            binding.meSeatBinding.nameText
        )
        binding.meSeatBinding.avatar.setImageUrl(AccountManager.getCurrentUser()?.url)
        binding.meSeatBinding.cancelText.visibility = View.VISIBLE
        binding.meSeatBinding.sexIcon.setImageResource(
            if (AccountManager.getCurrentUser()?.gender == Gender.FEMALE.gender) {
                com.calviren.misu.R.drawable.common_gender_female_pink_16_ic
            } else {
                com.calviren.misu.R.drawable.common_gender_male_blue_16_ic
            }
        )
        binding.meSeatBinding.tailLightView.setLevel(AccountManager.getCurrentUser()?.level ?: 0)
            .setVipLevel(AccountManager.getCurrentUser()?.vipLevel ?: 0)
            .setSvipLevel(AccountManager.getCurrentUser()?.svipLevel ?: 0)
            .setMerchantText(
                AccountManager.getCurrentUser()?.currencySeller ?: false,
                AccountManager.getCurrentUser()?.merchant ?: false
            )
            .setNameVisible(isRoomOwner(AccountManager.getCachedUid()))
            .setMerchantVisible(isRoomAdmin(AccountManager.getCachedUid()))
            .setBadgeVisible(isRoomHost(AccountManager.getCachedUid()))
    }

    private fun showEmpty() {
        binding.emptyLayout.visibility = View.VISIBLE
        adapter.setItems(ArrayList())
    }

    override fun onApply(data: RoomApplyData) {
        // The applicant's uid and requested seat are sent with the current user as operator. The
        // result is not observed, so any change in the list has to arrive through applyList.
        applyMicSeatOperation(MicApplyOperate.APPROVE_APPLY.op, data.member.uid, data.micSeat, AccountManager.getCachedUid())
    }

    override fun onReject(data: RoomApplyData) {
        applyMicSeatOperation(MicApplyOperate.REJECT_APPLY.op, data.member.uid, data.micSeat, AccountManager.getCachedUid())
    }

    override fun onUserInfoClick(data: RoomApplyData) {
        // Opens the applicant's profile card, keyed only by their uid.
        val fragment = RoomMemberInfoFragment::class.java.newInstance()
        fragment.arguments = Bundle().apply {
            putLong("extra_uid", data.member.uid)
        }
        fragment.show(childFragmentManager)
    }

    // Higher VIP level first, equal levels ordered by apply time
    private val comparator = Comparator<RoomApplyData> { first, second ->
        if (first.member.vipLevel == second.member.vipLevel) {
            // Example: VIP 5 applying at time 300 sorts before VIP 3 at time 100. Two VIP 3
            // applicants at 100 and 200 keep that order, earliest first.
            first.applyTime.compareTo(second.applyTime)
        } else {
            second.member.vipLevel.compareTo(first.member.vipLevel)
        }
    }

    override fun isManager(): Boolean {
        return memberViewModel.isSelfManager()
    }

    override fun isRoomOwner(uid: Long): Boolean {
        return memberViewModel.isOwner(uid)
    }

    override fun isRoomHost(uid: Long): Boolean {
        // The host check is answered by the membership lookup, the same one used in the
        // apply-button rule.
        return memberViewModel.isMember(uid)
    }

    override fun isRoomAdmin(uid: Long): Boolean {
        return memberViewModel.isAdmin(uid)
    }
}
