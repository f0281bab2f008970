package app.follow.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calviren.misu.follow.viewmodel.FollowViewModel

/**
 * Builds FollowViewModel for a ViewModelProvider and rejects any other requested class with
 * IllegalArgumentException.
 */
class FollowViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so asking for ViewModel itself yields a
        // FollowViewModel.
        return if (modelClass.isAssignableFrom(FollowViewModel::class.java)) {
            FollowViewModel() as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
