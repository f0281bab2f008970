/*
 * Holds one shared StoreManager, created on the first read of getStoreManager.
 */
package com.calviren.misu.store.manager

import store.repository.StoreRepository

private val storeManagerLazy = lazy {
    StoreManager()
}

val getStoreManager: StoreRepository
    get() = storeManagerLazy.value
