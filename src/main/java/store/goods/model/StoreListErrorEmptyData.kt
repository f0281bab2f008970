/*
 * One store list state, naming which empty or error kind applies.
 */
package store.goods.model

import com.calviren.misu.store.data.StoreListErrorEmptyType

data class StoreListErrorEmptyData(val emptyType: StoreListErrorEmptyType) : StoreListState()
