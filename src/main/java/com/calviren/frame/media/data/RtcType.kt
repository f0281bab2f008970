/*
 * Maps RTC providers to integer codes; findByValue falls back to AGORA_RTC, so 1 gives AGORA_RTC.
 */
package com.calviren.frame.media.data

enum class RtcType(val type: Int) {
    //声网的Rtc
    AGORA_RTC(0),
    //腾讯的Rtc
    T_RTC(2);

    companion object {
        fun findByValue(value: Int) = values().find { it.type == value } ?: AGORA_RTC
    }
}
