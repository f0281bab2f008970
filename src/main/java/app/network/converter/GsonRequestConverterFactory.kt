/*
 * Plugs Gson into Retrofit. Request bodies of any type are written by GsonRequestBodyConverter,
 * and response bodies are read by GsonResponseBodyConverter, which wraps what it parses in
 * Result2. When a service method returns Result2, the adapter is built for its type argument
 * rather than for Result2 itself, so the JSON is parsed as that type and then wrapped.
 */
package app.network.converter

import app.result.Result2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class GsonRequestConverterFactory(private val gson: Gson) : Converter.Factory() {

    companion object {
        fun create(gson: Gson): GsonRequestConverterFactory {
            return GsonRequestConverterFactory(gson)
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retroFt: Retrofit
    ): Converter<*, RequestBody> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return GsonRequestBodyConverter(gson, adapter)
    }


    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retroFt: Retrofit): Converter<ResponseBody, *> {
        val typeToken =
                when (getRawType(type)) {
                    // For Result2<User> this yields an adapter for User; the cast requires Result2
                    // to be declared with its type argument.
                    Result2::class.java -> TypeToken.get(getParameterUpperBound(0, type as ParameterizedType))
                    else -> TypeToken.get(type)
                }
        val adapter = gson.getAdapter(typeToken)
        return GsonResponseBodyConverter(gson, adapter)
    }
}
