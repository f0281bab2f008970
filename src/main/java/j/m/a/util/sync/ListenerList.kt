/*
 * Holds a duplicate-free list of listeners behind a lock on the backing list; forEach and snapshot
 * copy it under the lock, so callbacks run unlocked and may change the list.
 */
package j.m.a.util.sync

class ListenerList<L> {
    private val items = ArrayList<L>()

    fun add(l: L) = synchronized(items) {
        if (!items.contains(l)) {
            items.add(l)
        }
    }

    fun addAll(l: List<L>) = synchronized(items) {
        for(item in l) {
            if (!items.contains(item)) {
                items.add(item)
            }
        }
    }

    fun clear() = synchronized(items) {
        items.clear()
    }

    /**
     * Holding the lock across clear and addAll means no other thread sees the empty list in
     * between; the nested synchronized calls reenter the same lock.
     */
    fun replaceAll(l: List<L>) = synchronized(items) {
        clear()
        addAll(l)
    }

    fun forEachListener(c: (L) -> Unit) = forEach(c)

    fun forEach(c:(L)->Unit) {
        val list = ArrayList<L>()
        synchronized(items) {
            list.addAll(items)
        }
        for (item in list) {
            c(item)
        }
    }

    fun snapshot(): List<L> {
        val list = ArrayList<L>()
        synchronized(items) {
            list.addAll(items)
        }
        return list
    }
    fun isEmpty() = synchronized(items) { items.isEmpty() }

    fun remove(l: L) {
        synchronized(items) {
            items.remove(l)
        }
    }

    fun size() = synchronized(items) { items.size }
}
