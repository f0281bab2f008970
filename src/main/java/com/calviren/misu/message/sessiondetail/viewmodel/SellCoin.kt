/*
 * Sells coinAmount coins to buyer through ProfileModule and posts the result to actionResult
 * unchanged, whether it is a success or a failure.
 */
package com.calviren.misu.message.sessiondetail.viewmodel

import app.result.Result2
import profile.module.ProfileModule

suspend fun SessionDetailViewModel.sellCoin(buyer: Long, coinAmount: Int) {
    val res = ProfileModule.sellCoin(buyer, coinAmount)
    when (res) {
        is Result2.Success -> {
            postResult(actionResult, res)
        }
        else -> {
            postResult(actionResult, res)
        }
    }
}
