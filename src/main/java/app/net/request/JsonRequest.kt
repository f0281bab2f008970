/*
 * Carries a URI and a field map for a JSON message. Its Builder passes itself to a UriHandler,
 * which receives method annotations during parseMethod, and to a FieldHandler, which receives
 * parameter annotations during build; build then wraps the stored URI and params.
 */
package app.net.request

import app.network.model.SocketMessage
import app.network.proxy.handler.AnnotationHandler
import app.network.proxy.handler.FieldHandler
import app.network.proxy.handler.UriHandler
import com.calviren.frame.data.json.toJson
import com.google.gson.JsonIOException

class JsonRequest(
    val uri: String?,
    val data: Map<String, Any?>
) : RequestBuilder2 {

    fun toJson(): String? {
        // Returns null without serialising when the URI is null or empty, and also when Gson
        // reports a JsonIOException.
        return if (uri.isNullOrEmpty()) {
            null
        } else {
            try {
                SocketMessage(
                    uri,
                    data
                ).toJson()
            } catch (e: JsonIOException) {
                null
            }
        }
    }


    class Builder : RequestBuilder2.BaseBuilder() {
        private var uri: String? = null
        private val methodHandlers: List<AnnotationHandler<out Annotation>> = listOf(UriHandler(this))
        private val paramHandlers: List<AnnotationHandler<out Annotation>> = listOf(FieldHandler(this))
        private val params = hashMapOf<String, Any?>()

        /**
         * A repeated key overwrites the earlier value.
         */
        fun addParam(key: String, value: Any?): Builder {
            this.params[key] = value
            return this
        }

        fun setUri(uri: String): Builder {
            this.uri = uri
            return this
        }

        override fun getMethodHandlers(): List<AnnotationHandler<out Annotation>> =
            methodHandlers

        override fun getParamHandlers(): List<AnnotationHandler<out Annotation>> =
            paramHandlers

        override fun build(args: Array<Any?>): JsonRequest {
            super.build(args)
            // The params map itself is passed to the request, not a copy.
            return JsonRequest(this.uri, this.params)
        }
    }
}
