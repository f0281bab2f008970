/*
 * A marker type that adds no members to FlowListener.
 */
package app.room.flow.listener

import app.room.listener.FlowListener

interface RoomViewListener : FlowListener
