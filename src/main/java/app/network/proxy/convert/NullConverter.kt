/*
 * Default converter when none is set: every input becomes null, so SocketCall reports each reply
 * as NetworkResultNullError.
 */
package app.network.proxy.convert

import java.lang.reflect.Type

class NullConverter<ResponseT> : Converter<String, ResponseT> {
    override fun convert(input: String): ResponseT? {
        return null
    }

    class Factory : Converter.Factory {
        override fun <ResponseT> converterFor(responseType: Type): Converter<String, ResponseT> {
            return NullConverter()
        }
    }
}
