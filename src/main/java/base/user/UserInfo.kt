package base.user

import app.core.frame.media.Participant
import app.result.Result2

/**
 * The media session a MarkerModule holds, as MediaManager reads it.
 */
interface UserInfo {
    fun getUserId(): Long?

    suspend fun init()

    fun getApplicationId(): Int?

    fun isRtcEnabled(): Boolean?

    /**
     * True while another session holds the media and this one has to be recreated.
     */
    fun getSessionConflict(): Boolean

    fun getSessionInfo(): SessionInfo

    suspend fun resetSessionConflict(): Result2<*>

    interface SessionInfo {
        fun isLocal(): Boolean

        fun getParticipant(): Participant
    }
}
