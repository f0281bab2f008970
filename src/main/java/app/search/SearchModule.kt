/*
 * Search facade built on a dynamic module named "search": each lookup first requests installation
 * and then forwards to the service the base class holds. createService returns SearchModuleNull,
 * whose lookup and getService both return null, so callers must handle a null repository.
 */
package app.search

import androidx.lifecycle.ViewModelStoreOwner
import app.search.viewmodel.SearchRepository
import com.calviren.frame.aab.BaseDynamicModule

/**
 * Search module dynamic configuration.
 */
class SearchModule : BaseDynamicModule<SearchApi>(SearchApi::class), SearchApi {

  override fun getModuleName(): String = "search"

  override fun createService(): SearchApi {
    return SearchModuleNull()
  }

  override fun getSearchViewModel(owner: ViewModelStoreOwner): SearchRepository? {
    // Both calls go through the shared instance rather than this, so a separately constructed
    // SearchModule still routes through the singleton.
    instance.requestInstall()
    return instance.getService().getSearchViewModel(owner)
  }

  companion object {
    @JvmStatic
    val instance: SearchModule = SearchModule()
  }

  class SearchModuleNull : SearchApi {
    override fun getSearchViewModel(owner: ViewModelStoreOwner): SearchRepository? = null

    override fun getService(): SearchApi? = null
  }
}
