package com.calviren.misu.follow.manager

/**
 * @FileDescription 用于管理关注数
 */
val followManager = lazy { FollowManager() }
