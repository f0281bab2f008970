/*
 * Sets the request builder's URI from the Uri annotation's value; the value argument is ignored,
 * so the annotation alone decides the URI.
 */
package app.network.proxy.handler

import app.net.request.JsonRequest
import com.calviren.frame.network.socket.annotation.Uri

class UriHandler(
    private val requestBuilder: JsonRequest.Builder,
) : AnnotationHandler<Uri> {

    override fun matches(annotation: Annotation): Boolean =
        annotation is Uri

    override fun handleTyped(annotation: Uri, value: Any?) {
        requestBuilder.setUri(annotation.value)
    }
}
