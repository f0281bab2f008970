package app.wallet.model

/**
 * A diamond-to-coin exchange row.
 */
data class ExchangeRowItem(val goldDiamondConfig: GoldDiamondConfigInfo) : ExchangeListState()
