/*
 * Shows a bottom sheet of incoming PK invitations, each with a per-second countdown, and lets the
 * user accept or decline them. The list first comes from the fragment arguments in loadData, and
 * later lists come from the activity-scoped RoomPKCompViewModel. Each list is rebuilt into rows
 * whose remaining seconds are measured against server time. Ticks from
 * PKInviteViewModel.timeLiveData then count every row down and drop the expired ones. The dialog
 * dismisses itself when the arguments hold no list or the PK state turns to STARTING, and the
 * minimize button also closes it.
 */
package com.calviren.misu.room.pk.invitation

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.misu.App
import com.calviren.misu.room.R
import com.calviren.misu.room.data.RoomPlayState
import app.room.binding.MinimizedListBinding
import com.calviren.misu.room.pk.RoomInvitationListResult
import com.calviren.misu.room.pk.RoomModePKScoreInfo
import com.calviren.misu.room.pk.RoomPKCompViewModel
import com.calviren.misu.room.pk.invite.PKInviteViewModel
import app.result.lazyNone
import app.util.DisplayUtils
import app.room.factory.RoomViewModelFactory
import room.pk.data.PkInviteRoomData
import app.room.pk.invite.PkInvitationAdapter
import app.room.pk.invite.PkInvitationDiffCallback
import app.room.pk.invite.PkInvitationListener
import com.calviren.frame.mvvm.view.viewBinding

class PKInvitationDialog : BottomDialogFragment(R.layout.room_pk_invitation_layout),
    PkInvitationListener {

    override fun getHeight(): Int = DisplayUtils.getScreenHeight() * 2 / 3
    override val fgTag: String = "PKInvitationDialog"

    private val binding by viewBinding { MinimizedListBinding.bind(it) }
    private val listAdapter by lazyNone { MultiTypeListAdapter(PkInvitationDiffCallback()) }

    private val pkInviteViewModel: PKInviteViewModel by viewModels {
        RoomViewModelFactory()
    }
    private val roomPKCompViewModel: RoomPKCompViewModel by activityViewModels {
        RoomViewModelFactory()
    }

    /**
     * Holds the latest invitation list. It is replaced whenever inviteLiveData emits, and
     * refreshData rebuilds the rows from it.
     */
    var result: RoomInvitationListResult? = null

    private fun hideDialog(info: RoomModePKScoreInfo) {
        // Close once the PK has started
        if (info.state == RoomPlayState.STARTING.value) dismiss()
    }

    /**
     * Called on each tick. It decrements waitTime on the adapter's current row objects in place
     * and resubmits only the rows still above zero, so a row at 1 reaches 0 and is removed.
     */
    private fun refreshByTime() {
        val lastList = arrayListOf<PkInviteRoomData>()
        listAdapter.currentList.forEach {
            it.waitTime--
            if (it.waitTime > 0) lastList.add(it)
        }
        listAdapter.submitItems(lastList, true)
    }

    /**
     * Each call rebuilds every row from its deadline, so any countdown already in progress resets
     * to the server-derived value. A null or fully expired list submits an empty list, which
     * clears the adapter, and the timer is not started.
     */
    private fun refreshData() {
        // 把数据转为可以修改waitTime
        val waitList: ArrayList<PkInviteRoomData> = arrayListOf()
        val list = result?.roomList
        if (list != null) {
            for (roomData in list) {
                // For example, a deadline of 100 at server time 95 gives 5 seconds. A deadline
                // equal to now gives 0, which passes the check below, but the next tick removes
                // that row.
                val waitTime = roomData.deadline - App.instance.getServerTimeSeconds()
                if (waitTime >= 0) {
                    waitList.add(PkInviteRoomData(roomData.roomId,
                        roomData.name,
                        roomData.picUrl,
                        0,
                        roomData.deadline,
                        roomData.timeSpan,
                        true,
                        waitTime))
                }
            }
        }
        listAdapter.submitItems(waitList)
        if (waitList.size > 0) {
            pkInviteViewModel.startTiming()
        }
    }

    override fun initViews() {
        super.initViews()

        // The row type must be registered before the adapter is attached, or PkInviteRoomData
        // items have no view binder.
        listAdapter.register(PkInviteRoomData::class.java,
            PkInvitationAdapter(this@PKInvitationDialog))
        binding.recyclerView.apply {
            adapter = this@PKInvitationDialog.listAdapter
            layoutManager = LinearLayoutManager(context)
        }
        binding.minIv.setOnClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        /*数据异常*/
        result = arguments?.getParcelable("extra_invite_list")
        // Without the argument there is nothing to show, so the dialog closes before any rows are
        // built.
        if (result == null) {
            dismiss()
            return
        }
        refreshData()
    }


    override fun observeViewModel() {
        super.observeViewModel()
        pkInviteViewModel.timeLiveData.observe(viewLifecycleOwner) {
            refreshByTime()
        }
        roomPKCompViewModel.pkScoreLiveData.observe(viewLifecycleOwner) {
            hideDialog(it)
        }
        // A fresh invitation list overrides the one passed in the arguments.
        roomPKCompViewModel.inviteLiveData.observe(viewLifecycleOwner) {
            result = it
            refreshData()
        }
    }

    override fun onAcceptPK(roomId: Long, pkLength: Int) {
        // The loading indicator stays until the accept request's LiveData emits. It is hidden on
        // any emission, whatever the outcome.
        showLoading()
        // 同意Pk
        pkInviteViewModel.acceptInvitation(roomId, pkLength).observe(viewLifecycleOwner) {
            dismissLoading()
        }
    }

    override fun onDeclinePK(roomId: Long, pkLength: Int) {
        // Mirrors onAcceptPK. The loading indicator is hidden when the reject request's LiveData
        // emits.
        showLoading()
        // 拒绝Pk
        pkInviteViewModel.rejectInvitation(roomId, pkLength).observe(viewLifecycleOwner) {
            dismissLoading()
        }
    }

}
