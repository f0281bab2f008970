package app.net

import android.app.Application

/**
 * Component initialised with the [Application].
 */
interface AppInitializer {
    /**
     * Receives the Application instance so setup can run before other components depend on it.
     */
    fun init(app: Application)
}
