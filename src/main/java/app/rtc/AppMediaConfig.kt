/*
 * Supplies configuration to the media layer. RTC tokens come from RoomModule, the cache directory
 * from FilePath, and the context from the App singleton, while the app id and key are fixed
 * values.
 */
package app.rtc

import android.content.Context
import app.media.config.MediaConfigProvider
import app.result.Result2 as Result
import app.room.RoomModule
import com.calviren.frame.media.data.RtcType
import com.calviren.frame.storage.file.FilePath
import com.calviren.misu.App

class AppMediaConfig : MediaConfigProvider {

    /**
     * Fetches an RTC token for the user from RoomModule and returns it unchanged.
     */
    override suspend fun fetchRtcToken(userId: String, type: RtcType): Result<String?> {
        return RoomModule.fetchRtcToken(userId, type)
    }

    override fun getCacheDir(): String {
        // The !! throws NullPointerException if mediaPath is still null, so FilePath must have its
        // media path set before this is called.
        return FilePath.instance.mediaPath!!
    }

    override fun getContext(): Context {
        return App.instance
    }

    override fun getAppId(): Int {
        return 0
    }

    override fun getAppKey(): String {
        return "YOUR_APP_KEY"
    }
}
