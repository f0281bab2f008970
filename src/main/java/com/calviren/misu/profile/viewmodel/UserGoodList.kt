/*
 * Fetches store goods for a user, replacing the signed-in user's own uid with null before calling
 * the store module.
 */
package com.calviren.misu.profile.viewmodel

import app.result.Result2
import profile.module.ProfileModule
import app.store.StoreModuleImpl
import store.goods.model.UserGoodsListResult

suspend fun fetchUserGoodList(uid: Long): Result2<UserGoodsListResult> {
    val goodsUid = when (uid) {
        ProfileModule.getCachedUid() -> null // 当前登录用户传null
        else -> uid
    }
    return StoreModuleImpl.instance.fetchStoreGoods(goodsUid)
}
