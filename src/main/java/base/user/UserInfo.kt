package base.user

import app.result.Result2
import lib.core.base.media.MediaInfo

/**
 * The media session a MarkerModule holds, as MediaManager reads it.
 */
interface UserInfo {
    val uid: Long?

    val roomType: Int

    val mediaInfo: MediaInfo

    suspend fun prepare(): Result2<*>

    fun isMicOn(): Boolean

    /**
     * True while this session holds the media, so another one has to wait for it to leave.
     */
    suspend fun isInRoom(): Boolean

    suspend fun leaveMedia(): Result2<Any>
}
