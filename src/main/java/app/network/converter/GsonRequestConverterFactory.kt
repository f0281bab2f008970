package app.network.converter

import app.result.Result2
import j.g.d.e
import j.g.d.u.a
import t.a0
import t.c0
import w.h_2
import w.s_2
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class GsonRequestConverterFactory(private val gson: e) : h_2.a() {

    companion object {
        fun create(gson: e): GsonRequestConverterFactory {
            return GsonRequestConverterFactory(gson)
        }
    }

    /**
     * Every request parameter is serialized as JSON with the Gson adapter for its declared type.
     */
    override fun c(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retroFt: s_2
    ): h_2<*, a0> {
        val adapter = gson.m(a.b(type))
        return GsonRequestBodyConverter(gson, adapter)
    }


    /**
     * For Result2<X> the adapter is built for X, so the body is parsed as the inner type and
     * wrapped afterwards. Other types are parsed as declared.
     */
    override fun d(type: Type, annotations: Array<Annotation>, retroFt: s_2): h_2<c0, *> {
        val typeToken =
                when (h_2.a.b(type)) {
                    Result2::class.java -> a.b(h_2.a.a(0, type as ParameterizedType))
                    else -> a.b(type)
                }
        val adapter = gson.m(typeToken)
        return GsonResponseBodyConverter(gson, adapter)
    }
}
