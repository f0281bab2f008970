package app.search

import androidx.lifecycle.ViewModelStoreOwner
import app.base.BaseModule
import app.search.viewmodel.SearchRepository

/**
 * Search module API.
 */
interface SearchApi : BaseModule<SearchApi> {
  /**
   * Get SearchRepository for the given ViewModelStoreOwner.
   * @param owner The ViewModelStoreOwner (Activity or Fragment)
   * @return SearchRepository instance
   */
  fun getSearchViewModel(owner: ViewModelStoreOwner): SearchRepository?
}
