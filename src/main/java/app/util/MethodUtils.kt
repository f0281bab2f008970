/*
 * isLastParamCallback spots suspend functions by reflection: compiled suspend functions take a
 * trailing Continuation parameter. A method with no parameters gives null from getOrNull, and so
 * false.
 */
package app.util

import java.lang.reflect.Method
import kotlin.coroutines.Continuation

fun isLastParamCallback(method: Method): Boolean {
    val lastParameter = 
        method.parameterTypes.getOrNull(method.parameterTypes.size - 1) ?: return false
        
    return lastParameter.kotlin == Continuation::class
}

/**
 * The helper above under the name callers use.
 */
object MethodUtils {
    fun isSuspend(method: Method): Boolean = isLastParamCallback(method)
}
