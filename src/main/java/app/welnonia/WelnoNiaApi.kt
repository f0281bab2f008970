/*
 * Module interface that supplies a MessageSource view model for a ViewModelStoreOwner and offers a
 * clear operation.
 */
package app.welnonia

import androidx.lifecycle.ViewModelStoreOwner
import app.base.BaseModule
import app.message.MessageSource

interface WelnoNiaApi : BaseModule<WelnoNiaApi> {
  fun getViewModel(owner: ViewModelStoreOwner): MessageSource?
  fun clear()
}
