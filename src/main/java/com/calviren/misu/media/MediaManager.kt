/*
 * Answers RTC info queries by searching a handler list that holds only RoomModule and using the
 * first handler whose user info has the needed value. conflictHandle checks a new local media
 * request against the session of a handler that is in a room, and creates a session and leaves the
 * current media when they clash.
 */
package com.calviren.misu.media

import app.result.Result2
import app.room.RoomModule
import app.rtc.RtcInfoProvider
import base.user.MarkerModule
import lib.core.base.media.MediaText
import com.calviren.frame.media.data.RtcType

class MediaManager : RtcInfoProvider {

    private val handlers = arrayListOf<MarkerModule>(RoomModule)

    override fun getUserId(): Long? {
        return handlers.firstOrNull { it.getUserInfo()?.uid != null }?.getUserInfo()?.uid
    }

    override suspend fun initialize() {
        handlers.firstOrNull { it.getUserInfo()?.uid != null }?.getUserInfo()?.prepare()
    }

    override fun getAppId(): Int {
        // Returns 0 when no handler reports a room type.
        return handlers.firstOrNull { it.getUserInfo()?.roomType != null }?.getUserInfo()?.roomType ?: 0
    }

    override fun isRtcEnabled(): Boolean? {
        return handlers.firstOrNull { it.getUserInfo()?.isMicOn() != null }?.getUserInfo()?.isMicOn()
    }

    override fun getRtcType(): Byte {
        // Combines both RTC type flags with a bitwise or, so the returned byte carries both.
        return ((RtcType.AGORA_RTC.type or RtcType.T_RTC.type).toByte())
    }

    suspend fun createSession(remote: MediaText, local: MediaText): Result2<*> {

        return Result2.Success(Any())
    }

    suspend fun conflictHandle(local: MediaText): Result2<*> {
        val session = handlers.find { it.getUserInfo()?.isInRoom() == true }?.getUserInfo() ?: return Result2.Success(Any())
        val info = session.mediaInfo
        // A non-local session of the same type counts as no conflict. Any failure from
        // createSession or leaveMedia is returned at once, and leaveMedia runs only after
        // createSession succeeds.
        return if (!info.isLocal && local.type == info.text.type) {
            Result2.Success(Any())
        } else {
            val created = createSession(info.text, local)
            if (created is Result2.Failure) return created
            val result = session.leaveMedia()
            if (result is Result2.Failure) return result
            Result2.Success(Any())
        }
    }
}
