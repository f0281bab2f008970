/*
 * Gives room code an Android Context, the MediaService config and a numeric uid.
 */
package app.room.host

import android.content.Context
import com.core.frame.media.MediaService

interface AppSupplier2 {
    fun getContext(): Context

    val config: MediaService

    val uid: Long
}
