/*
 * Request with no content, returned by the base builder; its Builder has empty handler lists, so
 * parsing and building apply no annotation handling.
 */
package app.net.request

import app.network.proxy.handler.AnnotationHandler

class EmptyRequestBuilder : RequestBuilder2 {
    class Builder: RequestBuilder2.BaseBuilder() {
        private val methodHandlers = arrayListOf<AnnotationHandler<out Annotation>>()
        private val paramHandlers = arrayListOf<AnnotationHandler<out Annotation>>()

        override fun getMethodHandlers(): List<AnnotationHandler<out Annotation>> = methodHandlers
        override fun getParamHandlers(): List<AnnotationHandler<out Annotation>> = paramHandlers
    }
}
