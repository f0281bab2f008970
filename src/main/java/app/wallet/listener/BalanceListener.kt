/*
 * Receives each Currency's balance as a Long whenever balances change.
 */
package app.wallet.listener

import com.calviren.misu.wallet.data.Currency

/**
 * Desc: 余额监听
 */
interface BalanceListener {
    fun onBalancesChanged(balances: Map<Currency, Long>)
}
