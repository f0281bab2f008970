/*
 * Download-failure callback that resumes a suspended effect download with a Failure. It does
 * nothing when the continuation is no longer active, for example after cancellation.
 */
package com.calviren.misu.gift.manager

import app.result.ApiError
import app.result.Result2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

private class SuspendDownloadGiftEffectFailureCallback(private val continuation: CancellableContinuation<Result2<String>>) : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {
        if (continuation.isActive) {
            continuation.resume(Result2.Failure(it))
        }
    }
}
