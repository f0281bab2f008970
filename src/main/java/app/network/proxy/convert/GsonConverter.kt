/*
 * Parses reply strings into the requested Type with Gson; the Factory shares one Gson instance
 * across all its converters.
 */
package app.network.proxy.convert

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

class GsonConverter<ResponseT>(
    private val gson: Gson,
    private val responseType: Type,
) : Converter<String, ResponseT> {
    override fun convert(input: String): ResponseT? {
        // Malformed JSON gives null instead of an exception, which SocketCall reports as
        // NetworkResultNullError; other exception types are not caught.
        return try {
            gson.fromJson<ResponseT>(input, responseType)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    class Factory(private val gson: Gson) : Converter.Factory {
        override fun <ResponseT> converterFor(responseType: Type): Converter<String, ResponseT> {
            return GsonConverter(gson, responseType)
        }

        companion object {
            fun create(gson: Gson): Converter.Factory = Factory(gson)
        }
    }
}
