/*
 * The three music playback states, play, pause and stop, with no values attached.
 */
package com.calviren.frame.media.data

enum class MediaMusicPlayState {
    PLAY,PAUSE,STOP
}
