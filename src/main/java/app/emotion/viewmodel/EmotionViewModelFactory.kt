/*
 * Factory that lets ViewModelProvider build an EmotionViewModel through its no-argument
 * constructor. The unchecked cast runs only when EmotionViewModel is assignable to the requested
 * class, and any other class throws IllegalArgumentException.
 */
package app.emotion.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calviren.misu.emotion.viewmodel.EmotionViewModel

@Suppress("UNCHECKED_CAST")
class EmotionViewModelFactory() : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    if (modelClass.isAssignableFrom(EmotionViewModel::class.java)) {
      return EmotionViewModel() as T
    } else {
      throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
  }
}
