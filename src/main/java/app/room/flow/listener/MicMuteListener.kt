/*
 * A marker type that adds no members to FlowSwitchListener.
 */
package app.room.flow.listener

import app.room.listener.FlowSwitchListener

interface MicMuteListener : FlowSwitchListener
