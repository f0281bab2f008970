/*
 * Lets ViewModelProvider create LevelViewModel with no arguments.
 */
package app.level.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calviren.misu.level.viewmodel.LevelViewModel

class LevelViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun<T: ViewModel> create(modelClass: Class<T>): T{
        // Passes when T is LevelViewModel or a supertype, so the unchecked cast holds; any other
        // class throws.
        if(modelClass.isAssignableFrom(LevelViewModel::class.java)){
            return LevelViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
