/*
 * Download-success callback that resumes a suspended effect download with the path. It does not
 * resume a continuation that is no longer active.
 */
package com.calviren.misu.gift.manager

import app.result.Result2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

private class SuspendDownloadGiftEffectSuccessCallback(private val continuation: CancellableContinuation<Result2<String>>) : (String) -> Unit {
    override fun invoke(it: String) {
        if (continuation.isActive) {
            continuation.resume(Result2.Success(it))
        }
    }
}
