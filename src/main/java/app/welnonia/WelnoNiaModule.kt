/*
 * Facade for the "welnonia" dynamic module. Each call requests installation and then forwards to
 * the service the base class holds. createService returns WelnoNiaModuleNull, whose clear does
 * nothing and whose view model and service lookups return null.
 */
package app.welnonia

import androidx.lifecycle.ViewModelStoreOwner
import app.message.MessageSource
import com.calviren.frame.aab.BaseDynamicModule

class WelnoNiaModule : BaseDynamicModule<WelnoNiaApi>(WelnoNiaApi::class), WelnoNiaApi {

  override fun getModuleName(): String = "welnonia"

  override fun createService(): WelnoNiaApi {
    return WelnoNiaModuleNull()
  }

  /**
   * Installation is requested before forwarding, for clear as well as for the view model lookup.
   */
  override fun clear() {
    requestInstall()
    getService().clear()
  }

  override fun getViewModel(owner: ViewModelStoreOwner): MessageSource? {
    requestInstall()
    return getService().getViewModel(owner)
  }

  companion object {
    @JvmStatic
    val instance: WelnoNiaModule  = WelnoNiaModule()
  }

  class WelnoNiaModuleNull : WelnoNiaApi {
    override fun clear() = Unit

    override fun getViewModel(owner: ViewModelStoreOwner): MessageSource? = null

    override fun getService(): WelnoNiaApi? = null
  }
}
