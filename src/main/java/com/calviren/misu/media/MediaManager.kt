package com.calviren.misu.media

import app.core.frame.media.Participant
import app.result.Result2
import app.room.RoomModule
import app.rtc.RtcInfoProvider
import base.user.MarkerModule
import com.calviren.frame.media.data.RtcType

class MediaManager : RtcInfoProvider {

    private val handlers = arrayListOf<MarkerModule>(RoomModule)

    override fun getUserId(): Long? {
        // Takes the user id from the first handler whose session has one, and returns null when no
        // session does.
        return handlers.firstOrNull { it.getUserInfo()?.getUserId() != null }?.getUserInfo()?.getUserId()
    }

    override suspend fun initialize() {
        // Only the first session that reports a user id is initialized; if none does, nothing
        // happens.
        handlers.firstOrNull { it.getUserInfo()?.getUserId() != null }?.getUserInfo()?.init()
    }

    override fun getAppId(): Int {
        // Returns 0 when no session reports an application id.
        return handlers.firstOrNull { it.getUserInfo()?.getApplicationId() != null }?.getUserInfo()?.getApplicationId() ?: 0
    }

    override fun isRtcEnabled(): Boolean? {
        return handlers.firstOrNull { it.getUserInfo()?.isRtcEnabled() != null }?.getUserInfo()?.isRtcEnabled()
    }

    override fun getRtcType(): Byte {
        // The bitwise OR joins both RTC type flags into one byte, so both types are reported
        // together.
        return ((RtcType.AGORA_RTC.type or RtcType.T_RTC.type).toByte())
    }

    suspend fun createSession(remote: Participant, local: Participant): Result2<*> {

        // Always succeeds, whatever participants are passed.
        return Result2.Success(Any())
    }

    suspend fun conflictHandle(local: Participant): Result2<*> {
        // If no session is flagged as conflicting, there is nothing to resolve, so this counts as
        // success.
        val session = handlers.find { it.getUserInfo()?.getSessionConflict() == true }?.getUserInfo() ?: return Result2.Success(Any())
        val info = session.getSessionInfo()
        // A remote session whose participant has the local id needs no new session.
        return if (!info.isLocal() && local.id == info.getParticipant().id) {
            Result2.Success(Any())
        } else {
            // The session is created before the conflict flag is reset, so a failed creation
            // leaves the flag set.
            val created = createSession(info.getParticipant(), local)
            if (created is Result2.Failure) return created
            val result = session.resetSessionConflict()
            if (result is Result2.Failure) return result
            Result2.Success(Any())
        }
    }
}
