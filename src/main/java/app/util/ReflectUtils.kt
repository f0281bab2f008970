/*
 * Calls methods by reflection and turns every failure into null, such as a missing class or
 * method, wrong arguments, or an exception thrown by the called method. A null result therefore
 * looks the same as a method returning null or nothing. getMethod finds only public methods,
 * inherited ones included.
 */
package app.util

fun invokeMethod(instance: Any, methodName: String, cArgs: Array<Class<*>>, vararg args: Any?): Any? {
    return runCatching {
        invokeMethodOfClass(instance.javaClass, methodName, instance, cArgs, *args)
    }.getOrNull()
}

fun invokeMethodOfClass(clazz: Class<*>, methodName: String, target: Any?, cArgs: Array<Class<*>>, vararg args: Any?): Any? {
    return runCatching {
        clazz.getMethod(methodName, *cArgs).invoke(target, *args)
    }.getOrNull()
}

fun invokeStaticMethod(className: String, methodName: String, cArgs: Array<Class<*>>, vararg args: Any?): Any? {
    return runCatching {
        val clz = Class.forName(className)
        invokeMethodOfClass(clz, methodName, null, cArgs, *args)
    }.getOrNull()
}
