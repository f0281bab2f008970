/*
 * Playback states for an effect: playing, paused or stopped.
 */
package com.calviren.frame.effect.data

enum class PlayStatus {
    PLAY,
    PAUSE,
    STOP
}
