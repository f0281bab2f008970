/*
 * A marker type that adds no members to RoomFlowListener.
 */
package app.room.flow.listener

import app.room.listener.RoomFlowListener

interface RoomStateListener : RoomFlowListener
