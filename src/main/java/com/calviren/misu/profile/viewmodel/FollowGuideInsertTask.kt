/*
 * Switches to the shared I/O dispatcher and calls insertFollowGuide with the stored room ID,
 * suspending until it finishes.
 */
package com.calviren.misu.profile.viewmodel

import com.calviren.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.withContext

/**
 * 插入本地关注引导记录
 *
 * 在 Dispatcher 提供的后台调度器中插入指定房间的关注引导记录。
 */
class FollowGuideInsertTask(
    private val roomId: Long
) {
    suspend fun run() {
        withContext(Dispatcher.instance.ioDispatcher) {
            insertFollowGuide(roomId)
        }
    }
}
