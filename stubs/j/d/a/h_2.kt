package j.d.a

import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter

/** MultiType's MultiTypeAdapter under its shrunk name: i = register, k = set items, c = items. */
open class h_2 : MultiTypeAdapter() {

    fun <T> i(clazz: Class<T>, delegate: ItemViewDelegate<T, *>) = register(clazz, delegate)

    fun k(list: List<Any>) {
        items = list
    }

    fun c(): List<Any> = items
}
