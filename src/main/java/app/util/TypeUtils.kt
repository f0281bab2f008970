package app.util

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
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


/**
 * Reads the type arguments of service method signatures.
 */
object TypeUtils {
    /** The argument at [index]; a wildcard gives its upper bound (`? extends T` gives T). */
    fun getParameterUpperBound(index: Int, type: ParameterizedType): Type {
        val argument = type.actualTypeArguments[index]
        return if (argument is WildcardType) argument.upperBounds[0] else argument
    }

    /** The argument at [index]; a wildcard gives its lower bound (`? super T`, a continuation's, gives T). */
    fun getParameterLowerBound(index: Int, type: ParameterizedType): Type {
        val argument = type.actualTypeArguments[index]
        return if (argument is WildcardType) argument.lowerBounds[0] else argument
    }

    fun getRawType(type: Type): Class<*> =
        type.toClass() ?: throw IllegalArgumentException("no class for type $type")

    /** Whether a type variable or a wildcard appears anywhere in the type. */
    fun containsTypeVariable(type: Type?): Boolean = when (type) {
        is Class<*> -> false
        is ParameterizedType -> type.actualTypeArguments.any { containsTypeVariable(it) }
        is GenericArrayType -> containsTypeVariable(type.genericComponentType)
        is TypeVariable<*>, is WildcardType -> true
        else -> false
    }
}
