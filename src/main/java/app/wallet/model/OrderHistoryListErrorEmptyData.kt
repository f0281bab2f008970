/*
 * An order history row that carries only the kind of error or empty state to show.
 */
package app.wallet.model

import com.calviren.misu.wallet.data.OrderHistoryListErrorEmptyType

data class OrderHistoryListErrorEmptyData(
    val emptyType: OrderHistoryListErrorEmptyType
): OrderHistoryListItem()
