package app.jsbridge.handler

import app.jsbridge.callback.JSCallback
import com.google.gson.internal.`$Gson$Types`
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * JSBridge Handler interface
 *
 * Usage example:
 * ```kotlin
 * class MyHandler : JSHandler<MyArgs, MyResult> {
 *     override val name: String = "myMethod"
 *
 *     override fun handle(data: MyArgs, callback: JSCallback<MyResult>?) {
 *         // Business logic
 *         callback?.onSuccess(MyResult("success"))
 *     }
 * }
 * ```
 *
 * @param <T> Parameter type
 * @param <R> Return value type
 */
interface JSHandler<T, R> {
    /**
     * Method name handled by this handler
     */
    val name: String

    /**
     * Handle request
     *
     * @param data Parameter data
     * @param callback Callback object, call onSuccess() or onError()
     */
    fun handle(data: T, callback: JSCallback<R>?)

    /**
     * Recovers the parameter type T at runtime so request data can be deserialized into it.
     */
    companion object TypeResolver {
        /**
         * Runtime resolve of the parameter type from the first generic interface
         */
        fun <T, R> resolveDataClass(handler: JSHandler<T, R>): Class<T>? {
            // Get generic type parameter
            val genericInterfaces = handler.javaClass.genericInterfaces

            // Only the first directly implemented interface is read, so JSHandler must be listed
            // first on the class, and not inherited through a superclass or a generic subclass.
            val type = genericInterfaces[0]
            // A raw implementation has no type arguments, and null is returned.
            if (type is ParameterizedType) {
                val args = type.actualTypeArguments
                val dataType: Type? = args?.get(0)
                if (dataType != null) {
                    // A type that is not a Class after raw-type lookup also yields null.
                    return `$Gson$Types`.getRawType(dataType) as? Class<T>
                }
            }

            return null
        }
    }
}
