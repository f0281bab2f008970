/*
 * Renders the room header (cover, name, id, member count, border and a type icon) and opens the
 * detail panel or the type-selection panel when tapped. loadData pulls the current values once.
 * observeViewModel then pushes later updates from the attribute, member and game view models into
 * the same render methods. Role changes are compared against the cached isAdmin and isHost flags
 * to pick a one-line notice, and isOnNewIntent suppresses that notice once after a reload.
 * currentType and isMatch remember the last rendered type, so the icon is rebuilt only when the
 * type changes and the type entry can be hidden for never-active rooms.
 */
package com.calviren.misu.room.attr.info

import android.content.Intent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.resource.ResourceUtils
import com.calviren.frame.mvvm.view.fragmentViewBinding
import app.room.model.isActiveStatus
import app.room.model.isNeverActive
import app.room.model.isSecondaryStatus
import app.ui.view.gone
import app.ui.view.show
import app.ui.toast.showToastRes
import profile.module.ProfileModule
import app.room.binding.RoomInfoBinding
import app.room.factory.RoomViewModelFactory
import app.room.data.model.WpRoomInfo
import com.bumptech.glide.Glide
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.dialogfragment.CommonDialog
import com.calviren.frame.room.data.MemberRoomRole
import com.calviren.misu.room.R
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.calculator.timing.CalculatorViewModel
import com.calviren.misu.room.data.CalState
import com.calviren.misu.room.data.RoomPlayMode
import com.calviren.misu.room.member.viewmodel.RoomMemberViewModel
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.room.stat.RoomBaseStatEvent
import com.calviren.misu.room.sud.SudGameViewModel
import com.calviren.misu.room.type.RoomTypePanelFragment

class RoomInfoFragment : BaseFragment(R.layout.room_fragment_room_info) {
    private val binding by fragmentViewBinding(RoomInfoBinding::bind)

    private val attrViewModel by viewModels<RoomAttrViewModel> {
        RoomViewModelFactory()
    }
    private val memberViewModel by viewModels<RoomMemberViewModel> {
        RoomViewModelFactory()
    }
    /**
     * Activity-scoped, so the game scene and calculator state are shared with other fragments of
     * the same activity rather than owned by this one.
     */
    private val sudGameViewModel by activityViewModels<SudGameViewModel> {
        RoomViewModelFactory()
    }
    private val calculatorViewModel by activityViewModels<CalculatorViewModel> {
        RoomViewModelFactory()
    }

    /**
     * Role as last seen; the myRole observer compares these with fresh values to detect a
     * promotion or removal, then overwrites them. isHost is filled from isMember, not from
     * ownership.
     */
    private var isAdmin = false
    private var isHost = false

    private var isMatch = false

    /**
     * Set by onNewIntent and cleared by the next myRole emission, so a reload does not pop the
     * role dialog.
     */
    private var isOnNewIntent = false

    private var roomRole: MemberRoomRole? = null

    // -1 代表未曾设置过房间类型
    private var currentType = -1


    override fun initViews() {

        binding.root.setOnClickListener {
            // Rooms in secondary status do not open the detail panel.
            if (isSecondaryStatus(attrViewModel.getRoomInfo()?.type)) return@setOnClickListener
            val fragment: BaseDialogFragment = RoomDetailInfoFragment::class.java.newInstance()
            fragment.arguments = null
            fragment.show(childFragmentManager)
            //上报房间信息点击
            RoomBaseStatEvent.reportBtnClick(RoomBaseStatEvent.Btn.ROOM_INFO)

        }

        binding.roomTypeCl.setOnClickListener {
            // Only the owner or an admin may open the type panel, and only while
            // checkRoomPlayStatus allows a switch.
            if (!memberViewModel.isSelfOwner() && !memberViewModel.isSelfAdmin()) return@setOnClickListener
            if (!checkRoomPlayStatus()) return@setOnClickListener
            val fragment: BaseDialogFragment = RoomTypePanelFragment::class.java.newInstance()
            fragment.arguments = null
            fragment.show(childFragmentManager)
        }

    }

    override fun loadData() {
        showRoomInfo(attrViewModel.getRoomInfo())
        val roomInfo = attrViewModel.getRoomInfo()
        if (roomInfo != null) {
            if (isSecondaryStatus(roomInfo.type)) {
                // Secondary-status rooms show a random count between 4 and 10 inclusive instead of
                // the real total; a later onlineMemberCount emission still replaces it.
                showMemberCount((4L..10L).random())
            } else {
                showMemberCount(memberViewModel.getMemberTotal())
            }
        }
        // Seeds the cached role flags so the first myRole emission is compared against the state
        // at load time.
        isAdmin = memberViewModel.isAdmin(ProfileModule.getCachedUid())
        isHost = memberViewModel.isMember(ProfileModule.getCachedUid())
    }

    override fun observeViewModel() {
        memberViewModel.onlineMemberCount.observe(viewLifecycleOwner) {
            showMemberCount(it)
        }
        attrViewModel.roomInfo.observe(viewLifecycleOwner) {
            showRoomInfo(it)
        }
        attrViewModel.myRole.observe(viewLifecycleOwner) { roomRole ->
            val tips = when {
                // Branch order matters: only the first match is shown. If one emission both
                // removes admin and adds membership, only the remove-admin tip appears.
                isAdmin && !memberViewModel.isAdmin(ProfileModule.getCachedUid()) -> {
                    getString(R.string.room_role_remove_admin_tips)
                }

                !isAdmin && memberViewModel.isAdmin(ProfileModule.getCachedUid()) -> {
                    getString(R.string.room_role_admin_tips)
                }

                !isHost && memberViewModel.isMember(ProfileModule.getCachedUid()) -> {
                    getString(R.string.room_role_host_tips)
                }

                isHost && !memberViewModel.isMember(ProfileModule.getCachedUid()) -> {
                    getString(R.string.room_role_remove_host_tips)
                }

                else -> {
                    ""
                }
            }
            // Caches are refreshed only after the tip is chosen, otherwise every comparison above
            // would see no change.
            isAdmin = memberViewModel.isAdmin(ProfileModule.getCachedUid())
            isHost = memberViewModel.isMember(ProfileModule.getCachedUid())
            // The dialog is skipped once after onNewIntent, and the flag is cleared whether or not
            // it was shown.
            if (!isOnNewIntent) {
                showMemberRoleDialog(tips)
            }
            isOnNewIntent = false
            this.roomRole = roomRole
            updateRoomTypeByRole(roomRole)
        }

        // Any scene update redraws the type icon directly, whatever the cached room type is.
        sudGameViewModel.sceneLiveData().observe(viewLifecycleOwner) { scene ->
            changeRoomScene(scene)
        }
    }

    private fun showRoomInfo(roomInfo: WpRoomInfo?) {
        // A null room info leaves every view as it was.
        val info = roomInfo ?: return
        binding.roomCover.setImageUrl(info.picUrl)
        binding.roomName.setText(info.name)
        binding.roomId.setText(ResourceUtils.formatString(R.string.room_attr_room_id, info.roomId))

        // Rebuild the type icon only when a non-null room type is first seen or differs from
        // the cached one. A null type keeps the previous icon and the previous isMatch
        // value.
        if (info.type != null && (currentType == -1 || currentType != info.type)) {
            // The type is known to be non-null here, since the branch only runs for a non-null
            // room type.
            currentType = info.type!!
            when {
                isActiveStatus(info.type) -> {
                    changeRoomScene(info.scene)
                }

                isNeverActive(info.type) -> {
                    binding.roomTypeCover.visibility = View.GONE
                    binding.roomIdLayout.visibility = View.GONE
                }

                else -> {
                    binding.roomTypeCover.setImageResource(com.calviren.misu.R.drawable.icon_ic_room_chat)
                }
            }
            // isMatch is true only for never-active types, which makes updateRoomTypeByRole hide
            // the type entry.
            isMatch = isNeverActive(info.type)
        }

        // An empty border hides the border view; otherwise Glide loads it into that view.
        if (info.border.isNotEmpty()) {
            binding.roomBorderIv.show()
            Glide.with(requireContext()).load(info.border).into(binding.roomBorderIv)
        } else {
            binding.roomBorderIv.gone()
        }

        // Called without a role, so owner and admin status come from the member view model.
        updateRoomTypeByRole()
    }


    private fun showMemberCount(count: Long) {
        binding.roomMemberNum.setText(count.toString())
    }

    // 按游戏场景切换房间类型图标
    private fun changeRoomScene(scene: Int?) {
        // Scenes 11 and 12 show the teen icon; 6 and every other value, including null, show the
        // ludo icon.
        when (scene) {
            11,
            12 -> {
                binding.roomTypeCover.setImageResource(com.calviren.misu.R.drawable.icon_ic_room_teen)
            }

            6 -> {
                binding.roomTypeCover.setImageResource(com.calviren.misu.R.drawable.icon_ic_room_ludo)
            }

            else -> {
                binding.roomTypeCover.setImageResource(com.calviren.misu.R.drawable.icon_ic_room_ludo)
            }
        }
    }

    //检测此时是否可以切换房间类型
    private fun checkRoomPlayStatus(): Boolean {
        // A null calculator state passes. A state whose first element differs from STOP blocks the
        // switch.
        if (calculatorViewModel.getStateData().value != null && calculatorViewModel.getStateData().value!!.first != CalState.STOP.value) {
            showToastRes(R.string.room_calculator_mode_cannot_switch_type)
            return false
        }
        // PK and combat modes get their own messages; any other mode that is not DEFAULT gets the
        // generic one.
        if (roomService.stateFlow.roomInfo?.mode == RoomPlayMode.PK.value) {
            showToastRes(R.string.room_pk_mode_tips)
            return false
        }
        if (roomService.stateFlow.roomInfo?.mode == RoomPlayMode.COMBAT.value) {
            showToastRes(R.string.room_combat_mode_tips)
            return false
        }
        if (roomService.stateFlow.roomInfo?.mode != RoomPlayMode.DEFAULT.value) {
            showToastRes(R.string.room_pk_error_in_error_mode_self_tips)
            return false
        }
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        isOnNewIntent = true
        // Reloading re-seeds the role flags from the view model before the next myRole emission
        // compares against them.
        loadData()
    }

    private fun showMemberRoleDialog(tips: String) {
        // An empty tip means no role change was detected, so nothing is shown.
        if (tips.isEmpty()) return
        val dialog = CommonDialog.CommonDialogBuilder()
            .setContentText(tips)
            .disableCancelBtn()
            .setCommonDialogListener(MemberRoleDialogListener())
            .build()
        dialog.show(childFragmentManager, "roomMemberRole")
    }

    private fun updateRoomTypeByRole(role: MemberRoomRole? = null) {
        // With a role given, equality decides. For example, ADMIN gives isHost false and isAdmin
        // true, so the entry shows unless isMatch is set. With null, the member view model is
        // asked instead.
        val isHost = role?.let { it == MemberRoomRole.OWNER } ?: memberViewModel.isSelfOwner()
        val isAdmin = role?.let { it == MemberRoomRole.ADMIN } ?: memberViewModel.isSelfAdmin()
        if (!isMatch && (isHost || isAdmin)) {
            binding.roomTypeCl.visibility = View.VISIBLE
        } else {
            binding.roomTypeCl.visibility = View.GONE
        }
    }


    /**
     * The cancel button is disabled when the dialog is built, so only confirm matters, and it just
     * dismisses the dialog.
     */
    class MemberRoleDialogListener : CommonDialog.CommonDialogListener {
        override fun onConfirm(dialog: CommonDialog) {
            dialog.dismiss()
        }

        override fun onCancel() {
        }

    }
}
