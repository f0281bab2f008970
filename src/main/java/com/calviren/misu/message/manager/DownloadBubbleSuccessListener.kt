/*
 * Completes a suspended download coroutine with a Result2.Success that holds the savePath of the
 * downloaded UserGoodInfo.
 */
package com.calviren.misu.message.manager

import app.result.Result2
import store.goods.model.UserGoodInfo
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class DownloadBubbleSuccessListener(private val continuation: CancellableContinuation<Result2<String>>) : (UserGoodInfo) -> Unit {

    override fun invoke(it: UserGoodInfo) {
        // Only an active continuation is resumed, so a cancelled or already resumed wait is left
        // untouched.
        if (continuation.isActive) {
            continuation.resume(Result2.Success(it.savePath))
        }
    }

}
