/*
 * Concrete welnonia service that returns itself as the service. It hands out WelnoNiaViewModel
 * scoped to the owner's ViewModelStore through WelnoNiaViewModelFactory, and it forwards clear to
 * the manager returned by getWelnoNiaManager.
 */
package app.welnonia

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.welnonia.viewmodel.WelnoNiaViewModel
import app.welnonia.viewmodel.WelnoNiaViewModelFactory
import app.message.MessageSource
import com.calviren.misu.welnonia.manager.getWelnoNiaManager

class WelnoNiaModuleImpl : WelnoNiaApi {

  override fun getViewModel(owner: ViewModelStoreOwner): MessageSource {
    return ViewModelProvider(
      owner,
      WelnoNiaViewModelFactory()
    )[WelnoNiaViewModel::class.java]
  }

  override fun clear() {
    getWelnoNiaManager().clear()
  }

  override fun getService(): WelnoNiaApi {
    return this
  }
}
