/*
 * Audio contract layered on room state events: local mute and user mic mute return Result2 so
 * callers can see a failure, while the other setters return nothing.
 */
package app.room.handler

import app.result.Result2
import app.room.listener.FlowSwitchListener

/**
 * 音频操作
 */
interface AudioControl<L : FlowSwitchListener> : RoomStateListener<L> {

    fun muteLocalAudio(mute: Boolean, force: Boolean = false): Result2<Any?>

    fun isLocalAudioMuted(): Boolean

    fun enableLocalAudio(enabled: Boolean)

    fun isAudioPlayerMuted(): Boolean

    fun userMuteMic(mute: Boolean): Result2<Any?>

    fun ownerMuteMic(mute: Boolean)

    fun muteAudioPlayer(mute: Boolean)
}
