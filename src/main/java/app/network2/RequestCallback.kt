/*
 * Issues a request for a uri and delivers a nullable string to the callback.
 */
package app.network2

import app.result.Callback

interface RequestCallback {
    fun request(uri: String, callback: Callback<String?>)
}
