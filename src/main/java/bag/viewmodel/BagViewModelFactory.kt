/*
 * Builds BagViewModel instances for ViewModelProvider and throws IllegalArgumentException for any
 * other requested class.
 */
package bag.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calviren.misu.bag.viewmodel.BagViewModel

class BagViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for BagViewModel or any of its supertypes, and each call returns a new instance
        // through an unchecked cast.
        if (modelClass.isAssignableFrom(BagViewModel::class.java)) {
            return BagViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
