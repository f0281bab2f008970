/*
 * handle skips annotations that matches rejects and passes the rest, cast to A, to handleTyped;
 * matches must accept only A.
 */
package app.network.proxy.handler


interface AnnotationHandler<A : Annotation> {
    fun matches(annotation: Annotation): Boolean

    fun handle(annotation: Annotation, value: Any? = null) {
        if (!matches(annotation)) return
        @Suppress("UNCHECKED_CAST")
        handleTyped(annotation as A, value)
    }

    fun handleTyped(annotation: A, value: Any?)
}
