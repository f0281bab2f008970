/*
 * Builds GiftViewModel for a ViewModelProvider; any other requested class fails with
 * IllegalArgumentException naming that class.
 */
package gift.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calviren.misu.gift.viewmodel.GiftViewModel

class GiftViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so asking for ViewModel itself returns a
        // GiftViewModel.
        if (modelClass.isAssignableFrom(GiftViewModel::class.java)) {
            return GiftViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
