/*
 * Builds a new SearchViewModel when the requested class is SearchViewModel or a supertype of it;
 * for any other class it throws IllegalArgumentException naming that class.
 */
package app.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calviren.misu.search.viewmodel.SearchViewModel

class SearchViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
            // The cast is unchecked, but it holds because isAssignableFrom means modelClass
            // accepts a SearchViewModel.
            return SearchViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
