/*
 * Any requested class that is ThemeViewModel or one of its supertypes gets a new ThemeViewModel;
 * any other class throws IllegalArgumentException.
 */
package app.theme.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calviren.misu.theme.viewmodel.ThemeViewModel

class ThemeViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(ThemeViewModel::class.java)) { "Unknown ViewModel class: ${modelClass.name}" }
        @Suppress("UNCHECKED_CAST")
        return ThemeViewModel() as T
    }
}
