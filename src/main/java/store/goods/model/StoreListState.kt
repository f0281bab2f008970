/*
 * Closed root of store list states, so a when over it can be exhaustive.
 */
package store.goods.model

sealed class StoreListState
