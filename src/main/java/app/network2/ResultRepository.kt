package app.network2

import app.util.toClass
import java.lang.reflect.ParameterizedType

/**
 * A subscriber to one socket push: getTag is the push uri, isValid filters the parsed data and
 * save takes it.
 */
abstract class ResultRepository<T> {
    companion object {

        // Reads the type argument that the subscribing class passes to ResultRepository.
        @Suppress("unchecked_cast") fun <T> resolveDataClass(data: ResultRepository<T>): Class<T>? {
            // Only the direct superclass is read, so the subscriber must extend ResultRepository
            // itself; a raw type gives null.
            val superType = data.javaClass.genericSuperclass
            val clzType = (superType as? ParameterizedType)?.actualTypeArguments?.get(0)
            return clzType?.toClass() as? Class<T>
        }
    }

    abstract fun isValid(data: T?): Boolean

    abstract fun getTag(): String

    abstract fun save(data: T)
}
