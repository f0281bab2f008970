/*
 * Declares no members; it is AudioControl bound to MicMuteListener callbacks.
 */
package app.room.api2

import app.room.flow.listener.MicMuteListener
import app.room.handler.AudioControl

interface RoomModeApi<L : MicMuteListener> : AudioControl<L> {

}
