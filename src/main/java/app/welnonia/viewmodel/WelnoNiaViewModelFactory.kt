package app.welnonia.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The unchecked cast is sound because the branch runs only when WelnoNiaViewModel is assignable
 * to T.
 */
@Suppress("UNCHECKED_CAST")
class WelnoNiaViewModelFactory : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    if (modelClass.isAssignableFrom(WelnoNiaViewModel::class.java)) {
      return WelnoNiaViewModel() as T
    } else {
      throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
  }
}
