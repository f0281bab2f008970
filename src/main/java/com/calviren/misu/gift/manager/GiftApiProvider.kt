/*
 * Creates a GiftApi from the app's network service each time it is invoked.
 */
package com.calviren.misu.gift.manager

import gift.network.GiftApi
import com.calviren.misu.App

internal object GiftApiProvider : () -> GiftApi{
    override fun invoke(): GiftApi {
        return App.instance.networkService.create<GiftApi>(GiftApi::class.java)
    }
}
