/*
 * Parses a response body with the adapter and turns it into a Result2. The result is Success only
 * when the whole document was consumed, the value is non-null, is an ApiResponse and its code is
 * 200. For any other code, NetworkService.innerService is first told of the reply and then builds
 * the error that is returned in Failure.
 */
package app.network.converter

import com.google.gson.stream.JsonToken
import com.calviren.frame.network.NetworkService
import com.calviren.frame.network.data.NetworkResJsonParseError
import com.calviren.frame.network.data.NetworkResultNullError
import app.network.model.ApiResponse
import app.result.Result2
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import retrofit2.Converter

class GsonResponseBodyConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<ResponseBody, Result2<T>?> {

    @Suppress("unchecked_cast")
    override fun convert(value: ResponseBody): Result2<T>? {
        val jsonReader = gson.newJsonReader(value.charStream())

        // use closes the body on every path, including the early returns and an exception thrown
        // by adapter.read.
        return value.use {
            val result = adapter.read(jsonReader)
            val throwable = when {
                // Content left after the first JSON value counts as a parse error, even when that
                // value itself was read without trouble.
                jsonReader.peek() != JsonToken.END_DOCUMENT -> NetworkResJsonParseError()
                result == null -> NetworkResultNullError()
                else -> {
                    val apiResponse = (result as? ApiResponse<T>)
                        ?: return@use Result2.Failure(NetworkResJsonParseError())
                    if (apiResponse.getCode() == 200) {
                        return@use Result2.Success(result)
                    }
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
