package app.wallet.model

/**
 * A recharge record row of the order history.
 */
data class PayRecordItem(val payRecord: UserRechargeRecordInfo) : OrderHistoryListItem()
