/*
 * Concrete search service that returns itself as the service. It obtains SearchViewModel from the
 * owner's ViewModelStore through SearchViewModelFactory, so repeated calls with the same owner get
 * back the same retained instance.
 */
package app.search

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.search.viewmodel.SearchRepository
import app.search.viewmodel.SearchViewModelFactory
import com.calviren.misu.search.viewmodel.SearchViewModel

/**
 * Search module implementation.
 */
class SearchModuleImpl : SearchApi {

  override fun getService(): SearchApi {
    return this
  }

  override fun getSearchViewModel(owner: ViewModelStoreOwner): SearchRepository {
    return ViewModelProvider(owner, SearchViewModelFactory())[SearchViewModel::class.java]
  }
}
