/*
 * Builds StoreViewModel instances for a ViewModelProvider and rejects any other requested class.
 */
package app.store.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calviren.misu.store.viewmodel.StoreViewModel

class StoreViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes: a request for ViewModel itself returns a
        // StoreViewModel.
        if (modelClass.isAssignableFrom(StoreViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return StoreViewModel() as T
        }
        // For example, asking for any unrelated ViewModel class throws here, and the exception
        // names that class.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
