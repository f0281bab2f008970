/*
 * Passes the gift wall request for uid straight to GiftModule and returns its result unchanged.
 */
package com.calviren.misu.profile.viewmodel

import app.network.model.ApiResponse
import app.result.Result2
import gift.GiftModule
import app.gift.model.GetUserGiftWallResult

suspend fun fetchGiftWallData(uid: Long): Result2<ApiResponse<GetUserGiftWallResult>> {
    return GiftModule.getGiftWall(uid)
}
