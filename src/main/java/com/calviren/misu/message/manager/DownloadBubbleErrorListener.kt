/*
 * Completes a suspended download coroutine with a Result2.Failure that carries the reported
 * ApiError.
 */
package com.calviren.misu.message.manager

import app.result.ApiError
import app.result.Result2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class DownloadBubbleErrorListener(private val continuation: CancellableContinuation<Result2<String>>) : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {
        // Cancelled or already completed continuations are skipped, because a second resume would
        // not be accepted.
        if (continuation.isActive) {
            continuation.resume(Result2.Failure(it))
        }
    }

}
