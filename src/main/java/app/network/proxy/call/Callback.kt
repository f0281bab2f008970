/*
 * Receives the single outcome of an enqueued call as a Result2.
 */
package app.network.proxy.call

import app.result.Result2

interface Callback<T> {
    fun onResponse(result: Result2<T>)
}
