/*
 * Describes a location source: its name, whether it is enabled, a suspending lookup returning
 * Result2, and a start call that needs a FragmentActivity.
 */
package app.location

import android.location.Location
import androidx.fragment.app.FragmentActivity
import app.result.Result2

interface LocationProvider {
    fun getProviderName(): String?
    fun isEnabled(): Boolean
    suspend fun getLocation(): Result2<Location>
    fun startLocating(activity: FragmentActivity)
}
