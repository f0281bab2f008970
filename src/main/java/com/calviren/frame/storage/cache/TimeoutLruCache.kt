/*
 * Caches values together with their write time on the elapsed-realtime clock, and get treats an
 * entry older than timeoutMillis as absent and removes it.
 */
package com.calviren.frame.storage.cache

import android.os.SystemClock
import android.util.LruCache

/**
 * 条目写入超过 [timeoutMillis] 后视为过期的 LruCache
 */
class TimeoutLruCache<K: Any, V: Any>(val maxSize: Int, private val timeoutMillis: Long) {

    data class CacheItem<V>(val value: V, val time: Long)

    private val lazyCache = lazy { LruCache<K, CacheItem<V>>(maxSize) }
    private val cache: LruCache<K, CacheItem<V>>
        get() = lazyCache.value

    operator fun get(key: K): V? {
        val item = cache[key] ?: return null
        // Expiry is checked only on read, so stale entries keep their slots until they are read or
        // pushed out by size.
        return if (SystemClock.elapsedRealtime() - item.time > timeoutMillis) {
            cache.remove(key)
            null
        } else {
            item.value
        }
    }

    operator fun set(key: K, value: V): V? {
        return cache.put(key, CacheItem(value, SystemClock.elapsedRealtime()))?.value
    }

}
