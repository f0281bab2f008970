/*
 * List state that carries which empty or error type the bag list shows.
 */
package app.bag.data

import com.calviren.misu.bag.data.BagListErrorEmptyType

data class BagListErrorEmptyData(
    val emptyType: BagListErrorEmptyType
) : BagListState()
