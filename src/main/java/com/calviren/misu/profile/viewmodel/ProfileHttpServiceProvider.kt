/*
 * Asks the app's network service for a UserApi on every invocation of this function object.
 */
package com.calviren.misu.profile.viewmodel

import app.user.api.UserApi
import com.calviren.misu.App

/**
 * 创建 profileHttpService 所用的接口实例。
 */
object ProfileHttpServiceProvider : () -> UserApi {
    override fun invoke(): UserApi {
        return App.instance.networkService.create(UserApi::class.java)
    }
}
