/*
 * Default transport when ServiceFactory.Builder gets no call factory: each enqueued call answers
 * at once, on the calling thread, with a NetworkSocketEmptyCallError failure.
 */
package app.network.proxy.call

import app.net.request.EmptyRequestBuilder
import app.net.request.RequestBuilder2
import app.network.proxy.convert.Converter
import app.result.Result2
import com.calviren.frame.network.data.NetworkSocketEmptyCallError

class EmptyCall<ResponseT> : CallAdapter<ResponseT> {
    override fun enqueue(callback: Callback<ResponseT>) {
        callback.onResponse(Result2.Failure(NetworkSocketEmptyCallError()))
    }

    override fun cancel() = Unit

    class Factory : CallAdapter.Factory {
        override fun newRequestBuilder(): RequestBuilder2.BaseBuilder = EmptyRequestBuilder.Builder()

        /**
         * The builder, converter and arguments are ignored, so nothing is sent.
         */
        override fun <ResponseT> newCall(
            requestBuilder: RequestBuilder2.BaseBuilder,
            responseConverter: Converter<String, ResponseT>,
            args: Array<Any?>,
        ): CallAdapter<ResponseT> = EmptyCall()
    }
}
