package com.calviren.misu.profile.decorate.manager

import profile.decor.repository.DecorRepository

/**
 * 用户装饰的仓库对象; lazy builds one shared manager on first use, so every caller shares its
 * cache and listeners.
 */
val userDecorManager: DecorRepository by lazy { UserDecorManager() }
