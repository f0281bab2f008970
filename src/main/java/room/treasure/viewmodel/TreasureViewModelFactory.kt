/*
 * ViewModelProvider factory that builds a TreasureViewModel with no arguments when the requested
 * class is assignable from it, and throws for any other class.
 */
package room.treasure.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calviren.misu.room.treasure.viewmodel.TreasureViewModel

class TreasureViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TreasureViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TreasureViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
