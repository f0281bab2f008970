/*
 * Declares two stop reasons, and each constant's meaning is documented beside it.
 */
package com.calviren.misu.music.data

enum class StopMusicReason {
    /***
     * 主动退出房间
     * */
    INITIATIVE,
    /***
     * 更改房间影音
     * */
    RTC_CHANGED
}
