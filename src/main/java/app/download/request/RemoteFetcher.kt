/*
 * Suspending fetch that takes a URL and a path and returns a string result.
 */
package app.download.request

import app.result.Result2

interface RemoteFetcher {

    suspend fun fetchResult(
        url: String,
        path: String
    ): Result2<String>

}
