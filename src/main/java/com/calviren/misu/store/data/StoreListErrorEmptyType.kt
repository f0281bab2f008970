/*
 * Marks whether a store list shows a network error or is empty.
 */
package com.calviren.misu.store.data

enum class StoreListErrorEmptyType {
    NetError, ListEmpty,
}
