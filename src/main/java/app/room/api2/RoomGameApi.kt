/*
 * Declares no members; it is RoomSession bound to RoomStateListener callbacks.
 */
package app.room.api2

import app.room.flow.listener.RoomStateListener
import app.room.handler.RoomSession

interface RoomGameApi<L : RoomStateListener> : RoomSession<L> {

}
