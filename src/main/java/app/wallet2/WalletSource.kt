/*
 * Wallet balance source that offers an observable read, a direct read and a refresh.
 */
package app.wallet2

import androidx.lifecycle.LiveData
import app.result.Result2

interface WalletSource {
    fun observeBalance(): LiveData<Result2<Long>>

    fun refresh()

    fun getBalance(): Long
}
