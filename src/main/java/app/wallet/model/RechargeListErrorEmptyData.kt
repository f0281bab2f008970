/*
 * A recharge list row that carries only the kind of error or empty state to show.
 */
package app.wallet.model

import com.calviren.misu.wallet.data.RechargeListErrorEmptyType

data class RechargeListErrorEmptyData(
    val emptyType: RechargeListErrorEmptyType
) : RechargeListItem()
