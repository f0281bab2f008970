package com.calviren.misu.profile.decorate.manager

import profile.decor.repository.DecorRepository

/**
 * lazy builds one shared manager on first use, so every caller shares its cache and listeners.
 */
private val userDecorManager = lazy { UserDecorManager() }

/**
 * 用户装饰的仓库对象
 */
fun getUserDecorManager(): DecorRepository {
    return userDecorManager.value
}
