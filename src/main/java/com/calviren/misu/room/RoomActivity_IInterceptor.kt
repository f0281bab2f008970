/*
 * Supplies exactly one interceptor, an EnterRoomUriInterceptor, to whatever consumes this
 * provider.
 */
package com.calviren.misu.room

import com.calviren.misu.room.interceptor.EnterRoomUriInterceptor
import app.route.InterceptorProvider
import app.router.interceptor.Interceptor

class RoomActivity_IInterceptor : InterceptorProvider {

    override val interceptors: Array<Interceptor> = arrayOf(EnterRoomUriInterceptor())
}
