package com.calviren.misu.room

import android.Manifest
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.route.Router
import com.calviren.misu.idleUntil
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A screen the room is opened from, with the permissions the room's entry asks for granted. */
internal fun homeScreen(): FragmentActivity {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    return Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
}

/** The room screen that [from] starts (after the route's entry joined the room). */
internal fun startedRoom(from: FragmentActivity): ActivityController<RoomActivity> {
    var next: Intent? = null
    idleUntil { shadowOf(from).nextStartedActivity?.also { next = it } != null }
    return Robolectric.buildActivity(RoomActivity::class.java, next).setup()
}

/** Opens room [roomId] through the "/room" route, as the room list does, and returns its screen. */
internal fun openRoom(roomId: Long, from: FragmentActivity = homeScreen()): ActivityController<RoomActivity> {
    Router.instance.buildRequest(from, "/room")
        .withParcelable("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.ROOM_LIST.from)).navigate()
    return startedRoom(from)
}
