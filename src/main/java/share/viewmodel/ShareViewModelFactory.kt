/*
 * Builds ShareViewModel with no arguments for ViewModelProvider, and any other requested class
 * throws IllegalArgumentException.
 */
package share.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calviren.misu.share.viewmodel.ShareViewModel

class ShareViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ShareViewModel::class.java)) {
            // This unchecked cast holds because the assignability check has just passed.
            return ShareViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
