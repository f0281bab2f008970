/*
 * Sends a request as JSON through a RequestCallback and reports the reply to a Callback. enqueue
 * builds the JSON from the arguments and fails early if it is null or empty. It then converts the
 * reply string and sorts it into success or failure. Factory pairs one fixed sender with
 * JsonRequest builders.
 */
package app.network.proxy.call

import app.net.request.JsonRequest
import app.net.request.RequestBuilder2
import app.network.model.ApiResponse
import app.network.proxy.convert.Converter
import app.network2.RequestCallback
import app.result.Result2
import com.calviren.frame.network.NetworkService
import com.calviren.frame.network.data.NetworkResultNullError
import com.calviren.frame.network.data.NetworkSocketRequestNullError

class SocketCall<ResponseT>(
    private val socketSender: RequestCallback,
    private val requestBuilder: RequestBuilder2.BaseBuilder,
    private val responseConverter: Converter<String, ResponseT>,
    private val args: Array<Any?>,
) : CallAdapter<ResponseT> {
    override fun enqueue(callback: Callback<ResponseT>) {
        // Assumes build returns a JsonRequest; any other type makes this cast throw.
        val json = (requestBuilder.build(args) as JsonRequest).toJson()
        if (json.isNullOrEmpty()) {
            return callback.onResponse(Result2.Failure(NetworkSocketRequestNullError()))
        }
        socketSender.request(
            json
        ) { reply ->
            val result = reply?.let { responseConverter.convert(it) } ?: return@request callback.onResponse(Result2.Failure(NetworkResultNullError()))
            // A null reply or converter result has already failed here; any result that is not an
            // ApiResponse is a success with no code check.
            if (result !is ApiResponse<*>) return@request callback.onResponse(Result2.Success(result))
            val response = result as ApiResponse<ResponseT>
            // Only code 200 is success; for example code 401 becomes a failure built by
            // NetworkService from the code, the message (empty if null) and the data.
            if (response.getCode() == 200) {
                return@request callback.onResponse(Result2.Success(result))
            } else {
                return@request callback.onResponse(Result2.Failure(NetworkService.get().buildResult(
                    response.getCode(), response.getMessage() ?: "", response.data)))
            }
        }
    }

    override fun cancel() = Unit

    class Factory(private val socketSender: RequestCallback) : CallAdapter.Factory {
        override fun newRequestBuilder(): RequestBuilder2.BaseBuilder = JsonRequest.Builder()
        override fun <ResponseT> newCall(
            requestBuilder: RequestBuilder2.BaseBuilder,
            responseConverter: Converter<String, ResponseT>,
            args: Array<Any?>,
        ): CallAdapter<ResponseT> = SocketCall(socketSender, requestBuilder, responseConverter, args)
        companion object {
            fun create(socketSender: RequestCallback): CallAdapter.Factory = Factory(socketSender)
        }
    }
}
