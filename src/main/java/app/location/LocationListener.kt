/*
 * Callback pair that receives either a new Location or an ApiError.
 */
package app.location

import android.location.Location
import app.result.ApiError

interface LocationListener {
    fun onLocationChanged(location: Location)
    fun onLocationError(error: ApiError)
}
