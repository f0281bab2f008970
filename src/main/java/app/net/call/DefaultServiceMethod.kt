/*
 * Turns a call that reports through a callback into the result of a Kotlin suspend function. adapt
 * wraps the enqueued call in a suspending lambda and starts that lambda directly with the
 * continuation taken from the proxy's arguments.
 */
package app.net.call

import app.net.request.RequestBuilder2
import app.network.proxy.call.CallAdapter
import app.network.proxy.call.Callback
import app.network.proxy.call.adapter.Adapter
import app.network.proxy.convert.Converter
import app.result.Result2
import kotlinx.coroutines.suspendCancellableCoroutine
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * A suspend service method: the call is enqueued and the caller's coroutine (the last proxy
 * argument) resumes with its result; cancelling the coroutine cancels the call.
 */
class DefaultServiceMethod<ResponseT, ReturnT>(
    method: Method,
    callFactory: CallAdapter.Factory,
    requestBuilder: RequestBuilder2.BaseBuilder,
    converter: Converter<String, ResponseT>,
    private val adapter: Adapter<ResponseT, CallAdapter<ResponseT>>,
) : ServiceMethod<ResponseT, ReturnT>(method, callFactory, requestBuilder, converter) {

    @Suppress("UNCHECKED_CAST")
    override fun adapt(call: CallAdapter<ResponseT>, args: Array<Any?>): ReturnT {
        val adapted = adapter.adapt(call)
        val await: suspend () -> Result2<ResponseT> = {
            suspendCancellableCoroutine { cont ->
                cont.invokeOnCancellation { adapted.cancel() }
                adapted.enqueue(object : Callback<ResponseT> {
                    override fun onResponse(result: Result2<ResponseT>) {
                        // The isActive check skips resuming once the coroutine has been cancelled
                        // or already resumed.
                        if (cont.isActive) cont.resume(result)
                    }
                })
            }
        }
        // On the JVM a suspend function takes its continuation as a trailing parameter, so the
        // last proxy argument is the caller's continuation.
        val continuation = args[args.size - 1] as Continuation<Result2<ResponseT>>
        // Invoking the suspend lambda as a one-argument function with that continuation runs it in
        // the caller's coroutine; while the call is pending it returns the suspension marker as
        // the method's value.
        return (await as (Continuation<Result2<ResponseT>>) -> Any?).invoke(continuation) as ReturnT
    }
}
