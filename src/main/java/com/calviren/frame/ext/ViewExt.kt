package com.calviren.frame.ext

import android.view.View
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * 点击事件转换为 Flow
 * @receiver View
 * @return Flow<Unit>
 */
fun View.clicks(): Flow<Unit> = callbackFlow<Unit> {
    // trySend drops the click instead of suspending when the channel is full.
    setOnClickListener { trySend(Unit) }
    // Removing the listener on close stops the view from holding the closed channel.
    awaitClose {
        setOnClickListener(null)
    }
}
