package com.calviren.misu.room

import android.Manifest
import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.result.Result2
import app.room.tool.ToolItemData
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.commonui.widget.OperateBox
import com.calviren.frame.room.data.LeaveRoomReason
import app.route.Router
import com.calviren.misu.await
import com.calviren.misu.gift.data.GiftSendScene
import com.calviren.misu.gift.manager.getGiftManager
import com.calviren.misu.gift.viewmodel.GiftViewModel
import com.calviren.misu.idleUntil
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import com.calviren.misu.room.owner.OwnerToolPanelFragment
import com.calviren.misu.room.owner.ToolType
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.wallet.viewmodel.WalletViewModel
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.StandInServer

/** A room test's shared part: the stand-in server the app points at; after each test the room is left and the server stopped. */
abstract class RoomTestBase {
    protected val server = StandInServer().start().pointApp()

    @After
    open fun stop() {
        try {
            await { roomService.stateFlow.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
            left()
        } finally {
            server.shutdown()
        }
    }

    /** What a test class does once the room is left, before the server stops. */
    protected open fun left() {}
}

/** A screen the room is opened from, with the permissions the room's entry asks for granted. */
internal fun homeScreen(): FragmentActivity {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    return Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
}

/** Room screens opened here: one an earlier test left open still hears the process-wide room service (and joined the next test's room games), so it is closed first. */
private val roomScreens = ArrayList<ActivityController<RoomActivity>>()

/** The room screen that [from] starts (after the route's entry joined the room). */
internal fun startedRoom(from: FragmentActivity): ActivityController<RoomActivity> {
    var next: Intent? = null
    idleUntil { shadowOf(from).nextStartedActivity?.also { next = it } != null }
    roomScreens.removeAll { it.get().application !== RuntimeEnvironment.getApplication() && (it.get().isDestroyed || it.destroy() != null) }
    return Robolectric.buildActivity(RoomActivity::class.java, next).setup().also { roomScreens += it }
}

/** Opens room [roomId] through the "/room" route, as the room list does, and returns its screen. */
internal fun openRoom(roomId: Long, from: FragmentActivity = homeScreen()): ActivityController<RoomActivity> {
    Router.instance.buildRequest(from, "/room")
        .withParcelable("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.ROOM_LIST.from)).navigate()
    return startedRoom(from)
}

/** The first [T] among [parent]'s fragments, once its view is there. */
internal inline fun <reified T : Fragment> shown(crossinline parent: () -> List<Fragment>): T {
    var found: T? = null
    idleUntil { found = parent().filterIsInstance<T>().firstOrNull(); found?.view != null }
    return found!!
}

/** Taps row [position] of [list] once it is laid out. */
internal fun clickRow(list: RecyclerView, position: Int) {
    list.scrollToPosition(position)
    idleUntil { list.findViewHolderForAdapterPosition(position) != null }
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/** Opens the bottom bar's "more" panel in [screen] and taps its [type] tool; returns the bottom bar. */
internal fun tapTool(screen: RoomActivity, type: ToolType): Fragment {
    val bottom = screen.supportFragmentManager.findFragmentByTag("bottom_operate_fragment")!!
    val box = bottom.requireView().findViewById<ViewGroup>(R.id.operate_box)
    (0 until box.childCount).map { box.getChildAt(it) as OperateBox.ItemView }
        .first { shadowOf(it.icon!!.drawable).createdFromResId == R.drawable.ic_more }.performClick()
    val tools = shown<OwnerToolPanelFragment> { bottom.childFragmentManager.fragments }.requireView() as RecyclerView
    val row = { (tools.adapter as MultiTypeListAdapter<*>).currentItems().indexOfFirst { (it as? ToolItemData)?.type == type } }
    idleUntil { row() >= 0 }
    clickRow(tools, row())
    return bottom
}

/** The signed-in user sends [count] of gift [id] to [receiver] in the room they are in, as the room's gift panel does (with the wallet's balance known). */
internal fun sendInRoom(id: Long, count: Int, receiver: Long) {
    WalletViewModel().run { getMyCurrencyList(); await(userCurrencyLiveData) }
    val gift = (await { getGiftManager().getGiftInfo(id) } as Result2.Success).data
    GiftViewModel().sendGift(setOf(receiver), gift, count, GiftSendScene.IN_ROOM.scene, true, 0)
}
