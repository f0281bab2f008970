/*
 * Describes an asynchronous request started with enqueue and stopped with cancel, and the factory
 * that pairs a request builder with a converter and arguments to make one.
 */
package app.network.proxy.call

import app.net.request.RequestBuilder2
import app.network.proxy.convert.Converter

interface CallAdapter<T> {

    fun enqueue(callback: Callback<T>)

    fun cancel()

    interface Factory {
        fun newRequestBuilder(): RequestBuilder2.BaseBuilder
        fun <ResponseT> newCall(
            requestBuilder: RequestBuilder2.BaseBuilder,
            responseConverter: Converter<String, ResponseT>,
            args: Array<Any?>,
        ): CallAdapter<ResponseT>
    }
}
