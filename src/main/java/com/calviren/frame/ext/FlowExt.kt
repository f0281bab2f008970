/*
 * Throttles a flow: the first value passes at once, then values are dropped until duration ms have
 * passed since the window start. With duration 500 and values at 0, 100 and 600 ms, the values at
 * 0 and 600 are emitted.
 */
package com.calviren.frame.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

fun <T> Flow<T>.throttleFirst(duration: Long): Flow<T> = flow {
    var flag = false
    var lastEmitTime = System.currentTimeMillis()
    collect { upstream ->
        val currentTime = System.currentTimeMillis()
        val currentSpanTime: Long = currentTime - lastEmitTime
        if (currentSpanTime >= duration) {
            lastEmitTime = currentTime
            flag = false
        }
        if (!flag) {
            emit(upstream)
            flag = true
        }
    }
}
