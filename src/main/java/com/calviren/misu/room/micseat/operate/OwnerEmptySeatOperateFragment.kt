/*
 * Shows a bottom-sheet menu of actions for an empty mic seat and turns the chosen action into a
 * seat operation. onCreate passes the fragment to Router.bindObject, and
 * OwnerEmptySeatOperateFragment_IBinder sets micIndex from the fragment arguments. loadData reads
 * the seat from the activity-scoped SeatsViewModel and chooses which items the MultiTypeAdapter
 * shows. Clicks come back through OperateItemListener to onOperateItemClick. Lock, mute and sit
 * send a MicOperate to the view model and close the dialog, while invite opens SeatInviteFragment
 * as a child dialog.
 */
package com.calviren.misu.room.micseat.operate

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.result.lazyNone
import app.room.binding.OperateListBinding
import app.room.factory.RoomViewModelFactory
import app.route.Router
import app.room.micseat.viewmodel.SeatsViewModel
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.misu.R as AppR
import com.calviren.misu.room.R
import com.calviren.misu.room.data.MicOperate
import com.calviren.misu.room.member.viewmodel.RoomMemberViewModel
import com.calviren.misu.room.micseat.invite.SeatInviteFragment
import com.calviren.misu.room.sdk.data.MicIndex
import com.calviren.frame.mvvm.view.viewBinding
import com.drakeet.multitype.MultiTypeAdapter
import profile.module.ProfileModule
import room.operate.adapter.OperateItemAdapter
import room.operate.item.OperateItem
import room.operate.item.OperateItem.InviteOperateItem
import room.operate.item.OperateItem.LockOperateItem
import room.operate.item.OperateItem.MuteOperateItem
import room.operate.item.OperateItem.SitOperateItem
import room.operate.item.OperateItemListener

class OwnerEmptySeatOperateFragment : BottomDialogFragment(R.layout.room_fragment_seat_empty_owner_operate),
  OperateItemListener {

  companion object {
    const val TAG = "OwnerEmptySeatOperateFragment"
  }

  private val binding by viewBinding(OperateListBinding::bind)

  private val adapter by lazyNone { MultiTypeAdapter() }

  override val fgTag: String = TAG

  /**
   * Activity-scoped, so the seat state read here is the same instance the hosting activity shares
   * with its other fragments.
   */
  private val seatViewModel by activityViewModels<SeatsViewModel> { RoomViewModelFactory() }

  /**
   * Fragment-scoped, unlike seatViewModel, and used only for the role checks in loadData.
   */
  private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }

  /**
   * Stays null if the fragment has no arguments and nothing else sets it.
   */
  var micIndex: MicIndex? = null

  /**
   * Used for seat queries and operations; MIC_OFF stands in when micIndex was never set.
   */
  private val opMicIndex: MicIndex
    get() = micIndex ?: MicIndex.MIC_OFF

  override fun initViews() {
    super.initViews()
    binding.operateList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    adapter.register(OperateItem::class.java, OperateItemAdapter(this))
    binding.operateList.adapter = adapter
  }

  override fun loadData() {
    super.loadData()
    // Read once, so the labels can go stale while the dialog is open; the click handlers query the
    // seat again before acting.
    val seatInfo = seatViewModel.querySeatInfo(opMicIndex)
    val isLock = seatInfo.isLocked()
    // A locked seat gets only an unlock entry, which hides sit, invite and mute until it is
    // unlocked.
    if (isLock) {
      // 解锁
      adapter.items =
        listOf(
          LockOperateItem().apply {
            textRes = AppR.string.common_un_lock
          }
        )
    } else {
      val uid = ProfileModule.getCachedUid()
      // Members, owners and admins also get the sit option; any other current user sees only
      // invite, lock and mute.
      if (memberViewModel.isMember(uid) || memberViewModel.isOwner(uid) || memberViewModel.isAdmin(
          uid
        )
      ) {
        // 上麦 邀请 锁 禁言
        adapter.items =
          listOf(
            SitOperateItem(),
            InviteOperateItem(),
            LockOperateItem().apply {
              // The seat is known to be unlocked in this branch, so this resolves to common_lock.
              textRes = if (!seatInfo.isLocked()) AppR.string.common_lock else AppR.string.common_un_lock
            },
            MuteOperateItem().apply {
              textRes =
                if (!seatInfo.isMuted()) AppR.string.common_mute else AppR.string.common_un_mute
            }
          )
      } else {
        // 邀请 锁 禁言
        adapter.items =
          listOf(
            InviteOperateItem(),
            LockOperateItem().apply {
              textRes = if (!seatInfo.isLocked()) AppR.string.common_lock else AppR.string.common_un_lock
            },
            MuteOperateItem().apply {
              textRes =
                if (!seatInfo.isMuted()) AppR.string.common_mute else AppR.string.common_un_mute
            }
          )
      }
    }
    // The whole item list was replaced, so every row is redrawn.
    adapter.notifyDataSetChanged()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Router.instance.bindObject(this)
  }

  /**
   * Lock and mute send the opposite of the seat's current state, so an outdated label cannot send
   * the wrong operation.
   */
  override fun onOperateItemClick(operateItem: OperateItem) {
    when (operateItem) {
      is InviteOperateItem -> {
        val bundle = Bundle()
        // Passes micIndex itself, which may be null, under the same key the binder reads.
        bundle.putSerializable("extra_mic_seat_index", micIndex)
        // Created by reflection, so SeatInviteFragment needs a public no-argument constructor, and
        // the cast throws if it is not a BaseDialogFragment.
        val fragment = SeatInviteFragment::class.java.newInstance() as BaseDialogFragment
        fragment.arguments = bundle
        fragment.show(childFragmentManager)
      }
      is LockOperateItem -> {
        if (seatViewModel.querySeatInfo(opMicIndex).isLocked()) {
          seatViewModel.seatOperate(MicOperate.MIC_UN_LOCK, opMicIndex)
        } else {
          seatViewModel.seatOperate(MicOperate.MIC_LOCK, opMicIndex)
        }
        dismiss()
      }
      is MuteOperateItem -> {
        if (seatViewModel.querySeatInfo(opMicIndex).isMuted()) {
          seatViewModel.seatOperate(MicOperate.MIC_UN_MUTE, opMicIndex)
        } else {
          seatViewModel.seatOperate(MicOperate.MIC_MUTE, opMicIndex)
        }
        dismiss()
      }
      is SitOperateItem -> {
        // 没人用户才能上麦
        if (!seatViewModel.querySeatInfo(opMicIndex).isNoUser()) return
        // Reached only for a seat with no user; an occupied seat returns above without dismissing
        // the dialog.
        seatViewModel.seatOperate(
          MicOperate.MIC_ON,
          opMicIndex,
          ProfileModule.getCachedUid()
        )
        dismiss()
      }
    }
  }
}
