/*
 * Builds the room's tool panel as a plain RecyclerView whose one multi-type adapter mixes title
 * rows and tool rows. On load it works out the user's role from the member view model, asks
 * ToolMenuRegistry for that role's tools, and appends the seat-dependent ones. Each click
 * dispatches on the tool's type to a screen, a routed dialog or a switch, then closes the panel.
 */
package com.calviren.misu.room.owner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.room.factory.RoomViewModelFactory
import app.room.micseat.viewmodel.SeatsViewModel
import app.room.tool.ToolClickListener
import app.room.tool.ToolDiffCallback
import app.room.tool.ToolItem
import app.room.tool.ToolItemAdapter
import app.room.tool.ToolItemData
import app.room.tool.ToolMenuRegistry
import app.room.tool.ToolTitleAdapter
import app.room.tool.ToolTitleData
import app.route.Router
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.room.data.MemberRoomRole
import com.calviren.misu.room.attr.setting.RoomSettingFragment
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.device.viewmodel.RoomDeviceViewModel
import com.calviren.misu.room.member.viewmodel.RoomMemberViewModel
import com.calviren.misu.room.micseat.superroom.SuperRoomViewModel
import com.calviren.misu.room.sdk.data.MicIndex
import com.calviren.misu.room.theme.RoomThemePanelFragment
import profile.module.ProfileModule

/**
 * The room's "more" panel from the bottom bar: the tools of the user's room role (owner, admin,
 * host; others get the common tools), each opening its screen or flipping its switch.
 */
class OwnerToolPanelFragment : BottomDialogFragment(), ToolClickListener {

    private val attrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }
    private val deviceViewModel by viewModels<RoomDeviceViewModel> { RoomViewModelFactory() }
    private val seatViewModel by viewModels<SeatsViewModel> { RoomViewModelFactory() }
    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }

    private val adapter = MultiTypeListAdapter(ToolDiffCallback()).apply {
        register(ToolItemData::class.java, ToolItemAdapter(this@OwnerToolPanelFragment))
        register(ToolTitleData::class.java, ToolTitleAdapter())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@OwnerToolPanelFragment.adapter
        }

    override fun loadData() {
        super.loadData()
        adapter.submitItems(buildTools())
    }

    /**
     * Checks run from the strongest role down, so an owner who is also an admin resolves to OWNER.
     * A member without owner or admin rights counts as HOST, and anyone else as AUDIENCE.
     */
    private fun myRole(): MemberRoomRole {
        val uid = ProfileModule.getCachedUid()
        return when {
            memberViewModel.isOwner(uid) -> MemberRoomRole.OWNER
            memberViewModel.isAdmin(uid) -> MemberRoomRole.ADMIN
            memberViewModel.isMember(uid) -> MemberRoomRole.HOST
            else -> MemberRoomRole.AUDIENCE
        }
    }

    private fun buildTools(): List<ToolItem> {
        val role = myRole()
        val muted = deviceViewModel.isRouletteEnabled()
        // When buildToolsForRole gives null, the panel shows only the common tools, built from the
        // same muted flag, and skips the seat lookup.
        val basic = ToolMenuRegistry.buildToolsForRole(role, attrViewModel.getRoomInfo()?.passwordSet == true)
            ?: return ToolMenuRegistry.buildCommonTools(muted)
        // MIC_OFF passes false as the on-seat flag. Any other index passes true and also goes
        // along as the seat itself.
        val micIndex = seatViewModel.findMicIndex(ProfileModule.getCachedUid())
        return basic + ToolMenuRegistry.buildTools(
            role, false, muted, micIndex != MicIndex.MIC_OFF, true, false, micIndex
        )
    }

    override fun onToolClick(item: ToolItemData) {
        when (item.type) {
            ToolType.SETTING -> RoomSettingFragment().show(parentFragmentManager)
            ToolType.MANAGER -> openPage("/room/management")
            // LOCK works as a toggle: a room with a password set is unlocked at once, otherwise
            // the dialog for setting a password opens.
            ToolType.LOCK -> if (attrViewModel.getRoomInfo()?.passwordSet == true) {
                attrViewModel.unlockRoom()
            } else {
                openDialog("/room/set_room_password")
            }
            ToolType.THEME -> RoomThemePanelFragment().show(parentFragmentManager)
            ToolType.MUSIC -> openDialog("music/room")
            ToolType.CALCULATOR -> openDialog("/room/calculator")
            ToolType.COMBAT -> openDialog("/room/common/time")
            ToolType.PK -> openDialog("/room/pk/time")
            ToolType.SUPER_ROOM -> openSuperRoom()
            ToolType.MUTE -> deviceViewModel.toggleRoulette()
            // Switch rows pass the opposite of the row's current checked state, so a tap flips the
            // stored setting.
            ToolType.GIFT_EFFECT -> ToolMenuRegistry.setGiftEffectEnabled(!item.isChecked)
            ToolType.ENTER_EFFECT -> ToolMenuRegistry.setWelnoNiaEnabled(!item.isChecked)
            else -> Unit
        }
        // Every type, unknown ones included, closes the panel after its action. The sheets it
        // opens go on the parent fragment manager, not on this panel's.
        dismiss()
    }

    private fun openPage(path: String) {
        activity?.let { Router.instance.route(Router.instance.buildRequest(it, path)) }
    }

    /** The seat counts offered (SuperRoomViewModel) go to the seat-count dialog as its "extraSuperRoomData". */
    private fun openSuperRoom() {
        // The activity and the parent manager are captured now, because the panel is dismissed
        // right after the click, before the seat counts arrive.
        val activity = activity ?: return
        val manager = parentFragmentManager
        // Both the view model and the observer belong to the activity, so each value the LiveData
        // emits while the activity lives routes and shows a new dialog.
        ViewModelProvider(activity)[SuperRoomViewModel::class.java].getMicNumSetting().observe(activity) {
            Router.instance.newTarget<BaseDialogFragment>("/room/super/room")?.apply {
                arguments = Bundle().apply { putParcelableArrayList("extraSuperRoomData", ArrayList(it)) }
            }?.show(manager)
        }
    }

    private fun openDialog(path: String) {
        // A path the router cannot resolve yields null, and nothing is shown.
        Router.instance.newTarget<BaseDialogFragment>(path)?.show(parentFragmentManager)
    }
}
