/*
 * Base request builder driven by reflection: parseMethod records a method's annotations, parameter
 * annotations and suspend status, and feeds each method annotation to every method handler. Later,
 * build passes each argument's annotations, together with that argument, to every parameter
 * handler. parseMethod must therefore run before build.
 */
package app.net.request

import app.network.proxy.handler.AnnotationHandler
import app.util.MethodUtils
import java.lang.reflect.Method
import java.lang.reflect.Type

interface RequestBuilder2 {
    abstract class BaseBuilder {
        private var methodAnnotations: Array<Annotation> = arrayOf()
        private var parameterTypes: Array<Type> = arrayOf()
        private var parameterAnnotations: Array<Array<Annotation>> = arrayOf()
        private var suspendable: Boolean = false

        val isSuspendable
            get() = this.suspendable

        /**
         * 解析方法注解
         */
        abstract fun getMethodHandlers(): List<AnnotationHandler<out Annotation>>

        /**
         * 解析方法注解参数
         */
        abstract fun getParamHandlers(): List<AnnotationHandler<out Annotation>>

        /**
         * 解析方法参数
         */
        @Suppress("UNCHECKED_CAST")
        fun applyParamHandlers(args: Array<Any?>) {
            // For a suspend method the last argument is the coroutine continuation, so it is skipped.
            // With three args, only indexes 0 and 1 are then handled.
            val count = if (suspendable) args.size - 1 else args.size
            // Every annotation on parameter i reaches every parameter handler together with
            // args[i], so two annotations and two handlers make four handle calls for that
            // argument.
            for (i in 0 until count) {
                val parameterAnnotation = parameterAnnotations[i]
                parameterAnnotation.forEach { annotation ->
                    getParamHandlers().forEach { handler ->
                        handler.handle(annotation, args[i])
                    }
                }
            }
        }

        /**
         * 构建请求参数
         */
        open fun build(args: Array<Any?>): RequestBuilder2 {
            // The base build only applies parameter handlers; subclasses such as
            // JsonRequest.Builder call it first and then return their own request.
            applyParamHandlers(args)
            return EmptyRequestBuilder()
        }

        fun parseMethod(method: Method) {
            this.methodAnnotations = method.annotations
            this.parameterTypes = method.genericParameterTypes
            this.parameterAnnotations = method.parameterAnnotations
            this.suspendable = MethodUtils.isSuspend(method)

            methodAnnotations.forEach { annotation ->
                getMethodHandlers().forEach { handler ->
                    handler.handle(annotation)
                }
            }
        }
    }
}
