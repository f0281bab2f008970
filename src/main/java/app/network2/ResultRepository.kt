package app.network2

import app.util.toClass
import java.lang.reflect.ParameterizedType

interface ResultRepository<T> {
    companion object {

        // Reads the type argument that the implementing class passes to ResultRepository.
        @Suppress("unchecked_cast") fun <T> resolveDataClass(data: ResultRepository<T>): Class<T>? {
            // Only the first implemented interface is read. ResultRepository must come first in
            // the implementing class header. Otherwise another interface's type argument is
            // returned, or null for a raw type.
            val interfaceType = data.javaClass.genericInterfaces[0]
            val clzType = (interfaceType as? ParameterizedType)?.actualTypeArguments?.get(0)
            return clzType?.toClass() as? Class<T>
        }
    }

    fun isValid(data: T): Boolean

    fun getTag(): String

    fun save(data: T)
}
