/*
 * Copies a parameter value into the JSON request builder under the name given by its Filed
 * annotation; a null value is passed on as is.
 */
package app.network.proxy.handler

import app.net.request.JsonRequest
import com.calviren.frame.network.socket.annotation.Filed

class FieldHandler(
    private val requestBuilder: JsonRequest.Builder,
) : AnnotationHandler<Filed> {

    override fun matches(annotation: Annotation): Boolean =
        annotation is Filed

    override fun handleTyped(annotation: Filed, value: Any?) {
        requestBuilder.addParam(annotation.value, value)
    }
}
