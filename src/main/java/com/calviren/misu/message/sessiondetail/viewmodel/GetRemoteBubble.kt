/*
 * Loads the session alias for a uid and posts it to resultLiveData, paired with that uid.
 */
package com.calviren.misu.message.sessiondetail.viewmodel

import app.result.ApiError
import app.result.Result2
import com.calviren.misu.message.manager.messageManager

suspend fun SessionDetailViewModel.getRemoteBubble(uid: Long) {
    val result = messageManager.loadSessionAlias(uid)
    when (result) {
        is Result2.Success -> {
            resultLiveData.postResultOf(this, Result2.Success(Pair(uid, result.data)))
        }
        is Result2.Failure -> {
            // The failure's own error is dropped, and an empty ApiError is posted in its place.
            resultLiveData.postResultOf(this, Result2.Failure(ApiError()))
        }
    }


}
