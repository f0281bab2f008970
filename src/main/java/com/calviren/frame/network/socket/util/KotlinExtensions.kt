/*
 * Bridges callback-style calls into coroutines. awaitResponse suspends until a CallAdapter
 * delivers its Result2. suspendAndThrow raises an exception only after a hop through
 * Dispatchers.Default.
 */
package com.calviren.frame.network.socket.util

import app.network.proxy.call.CallAdapter
import app.network.proxy.call.Callback
import app.result.Result2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.Dispatchers

internal suspend fun <T> CallAdapter<T>.awaitResponse(): Result2<out T> {
    return suspendCancellableCoroutine { cancellableContinuation ->
        cancellableContinuation.invokeOnCancellation {
            // Cancelling the awaiting coroutine also cancels the underlying call.
            cancel()
        }
        enqueue(object : Callback<T> {
            override fun onResponse(response: Result2<out T>) {
                // A response that arrives after cancellation is dropped here, so resume is not
                // attempted on an inactive continuation.
                if (cancellableContinuation.isActive) {
                    cancellableContinuation.resume(response)
                }
            }
        })
    }
}

// Suspends and resumes with the exception from a dispatched task instead of throwing it directly.
internal suspend fun suspendAndThrow(e: Exception): Nothing {
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(e)
        })
        // Returning this marker makes the caller suspend; the dispatched task later resumes it
        // with the exception.
        COROUTINE_SUSPENDED
    }
}
