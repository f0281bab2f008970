/*
 * Builds WalletViewModel with its no-argument constructor and throws IllegalArgumentException for
 * any other ViewModel class that is asked for.
 */
package app.wallet2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calviren.misu.wallet.viewmodel.WalletViewModel

class WalletViewModelFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return when {
            // isAssignableFrom also matches a requested supertype of WalletViewModel, such as
            // ViewModel itself.
            modelClass.isAssignableFrom(WalletViewModel::class.java) -> WalletViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
