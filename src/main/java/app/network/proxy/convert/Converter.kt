/*
 * Turns a raw input into a typed value; the factory makes string converters per response Type.
 */
package app.network.proxy.convert

import java.io.IOException
import java.lang.reflect.Type

//解析器
interface Converter<I, O> {
    @Throws(IOException::class)
    fun convert(input: I): O?

    interface Factory {
        fun <ResponseT> converterFor(responseType: Type): Converter<String, ResponseT>
    }
}
