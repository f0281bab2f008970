package app.network.converter

import com.google.gson.stream.JsonToken
import com.calviren.frame.network.NetworkService
import com.calviren.frame.network.data.NetworkResJsonParseError
import com.calviren.frame.network.data.NetworkResultNullError
import app.network.model.ApiResponse
import app.result.Result2
import j.g.d.e
import j.g.d.q_2
import t.c0
import w.h_2

class GsonResponseBodyConverter<T>(
    private val gson: e,
    private val adapter: q_2<T>
) : h_2<c0, Result2<T>?> {

    @Suppress("unchecked_cast")
    override fun a(value: c0): Result2<T>? {
        val jsonReader = gson.q(value.b())

        // use closes the response body on every exit path, including the early return@use
        // branches.
        return value.use {
            val result = adapter.b(jsonReader)
            val throwable = when {
                // Content left after the first value counts as a parse error, even when a value
                // was read.
                jsonReader.peek() != JsonToken.END_DOCUMENT -> NetworkResJsonParseError()
                result == null -> NetworkResultNullError()
                else -> {
                    // Only ApiResponse results carry a code. Any other parsed type becomes a parse
                    // failure.
                    val apiResponse = (result as? ApiResponse<T>)
                        ?: return@use Result2.Failure(NetworkResJsonParseError())
                    if (apiResponse.getCode() == 200) {
                        return@use Result2.Success(result)
                    }
                    // Every non-200 code is reported before it is turned into an error. A null
                    // message is passed on as an empty string when the error is built.
                    NetworkService.innerService.reportResult(
                        apiResponse.getCode(),
                        apiResponse.getMessage(),
                        apiResponse.getData()
                    )
                    val err = NetworkService.innerService.buildResult(
                        apiResponse.getCode(),
                        apiResponse.getMessage() ?: "",
                        apiResponse.getData()
                    )
                    return@use Result2.Failure(err)
                }
            }
            Result2.Failure(throwable)
        }
    }
}
