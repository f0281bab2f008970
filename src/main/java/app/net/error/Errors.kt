/*
 * Builds IllegalArgumentExceptions for service methods: the message goes through String.format and
 * gets the method's class and name appended, so "bad %s" with 1 on Api.get reads "bad 1" then "for
 * method Api.get".
 */
package app.net.error

import java.lang.reflect.Method

object Errors {
    fun newError(method: Method, message: String, vararg args: Any?): RuntimeException {
        return newErrorWithCause(method, null, message, *args)
    }

    fun newErrorWithCause(
        method: Method,
        cause: Throwable?,
        message: String,
        vararg args: Any?
    ): RuntimeException {
        var msg: String = java.lang.String.format(message, *args)
        msg += "\n    for method " + method.declaringClass.simpleName + "." + method.name
        return IllegalArgumentException(msg, cause)
    }
}
