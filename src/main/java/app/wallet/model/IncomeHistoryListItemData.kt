/*
 * Pairs a diamond record with an optional sender and gift icon as one order history row.
 */
package app.wallet.model

import com.calviren.misu.profile.data.UserInfo

data class IncomeHistoryListItemData(
    val diamondRecordInfo: UserDiamondRecordInfo,
    val senderInfo: UserInfo?,
    val giftIcon: String?
) : OrderHistoryListItem()
