/*
 * Keeps treasure entries in memory, replaces them on each non-empty set and finds one by linear
 * search by id; it also serves as a coroutine scope built on a supervisor job and a single
 * background dispatcher.
 */
package room.treasure.store

import com.calviren.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import room.treasure.data.TreasureInfo
import kotlin.coroutines.CoroutineContext

class TreasureStoreImpl : TreasureStore, CoroutineScope {
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.singleBgDispatcher)
    private val items = mutableListOf<TreasureInfo>()

    @Override
    override fun setItems(items: List<TreasureInfo>?) {
        // A null or empty list keeps the previous entries instead of clearing them.
        if (items.isNullOrEmpty()) {
            return
        }
        this.items.clear()
        this.items.addAll(items)
    }

    @Override
    override fun findById(id: Int?): TreasureInfo? {
        for (item in items) {
            if (id == item.id) {
                return item
            }
        }
        return null
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

}
