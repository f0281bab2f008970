package app.util

import android.os.Environment
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Properties

/**
 * 获取 build prop
 *
 * Utilities for accessing system information not globally available via the "android.os.Build" package.
 *
 */
object BuildProperties {

    /**
     * Loaded once on first access to the object; a failed load leaves it empty so every lookup
     * returns the default.
     */
    private val properties = Properties()

    init {
        var fis: FileInputStream? = null
        try {
            // Reads build.prop under the system root directory.
            fis = FileInputStream(File(Environment.getRootDirectory(), "build.prop"))
            properties.load(fis)
        } catch (ex: IOException) {
            Log.e("BuildPropertiesUtil", "failed to create BuildProperties" + ex.toString())
        } finally {
            try {
                fis?.close()
            } catch (ex: IOException) {
                // Ignore
            }
        }
    }

    /**
     * Get a build property, or defaultValue if it does not exist.
     */
    fun getProperty(key: String?, defaultValue: String?): String? {
        return properties.getProperty(key, defaultValue)
    }


}
