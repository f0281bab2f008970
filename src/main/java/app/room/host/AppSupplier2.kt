package app.room.host

import android.content.Context
import app.config.AppConfig

/**
 * The context may be null, so callers have to handle its absence.
 */
interface AppSupplier2 {
    fun getContext(): Context?

    fun getConfig(): AppConfig

    fun getStartTime(): Long
}
