/*
 * Opens a named SharedPreferences given a mode and an optional container.
 */
package app.prefs

import android.content.SharedPreferences

interface PrefsProvider {

    fun openPreferences(name: String, mode: Int, container: SharedPreferences?): SharedPreferences

}
