package app.util

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * The class a type stands for: a parameterized type gives its raw class, a wildcard its upper
 * bound, an array type its array class; a type variable gives null.
 */
fun Type.toClass(): Class<*>? = when (this) {
    is Class<*> -> this
    is ParameterizedType -> rawType.toClass()
    is WildcardType -> upperBounds.firstOrNull()?.toClass()
    is GenericArrayType -> genericComponentType.toClass()?.let { java.lang.reflect.Array.newInstance(it, 0).javaClass }
    else -> null
}
