/*
 * Source of RTC details. initialize suspends, and both the user id and the enabled flag may be
 * null.
 */
package app.rtc

interface RtcInfoProvider {
    suspend fun initialize()
    fun getUserId(): Long?
    fun getRtcType(): Byte
    fun getAppId(): Int
    fun isRtcEnabled(): Boolean?
}
