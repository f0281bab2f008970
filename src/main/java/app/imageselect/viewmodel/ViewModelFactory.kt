/*
 * Creates one of two image-editing view models by assignability to the requested class. Any other
 * class is rejected with IllegalArgumentException.
 */
package app.imageselect.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calviren.frame.imageselect.clip.BitmapViewModel
import com.calviren.frame.imageselect.processor.ImageProcessorViewModel
import app.core.frame.arch.viewmodel.BaseViewModel

class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val model: BaseViewModel
        when {
            // Because isAssignableFrom is used, a request for a supertype such as ViewModel itself
            // matches here first and gets a BitmapViewModel.
            modelClass.isAssignableFrom(BitmapViewModel::class.java) -> {
                model = BitmapViewModel()
            }
            modelClass.isAssignableFrom(ImageProcessorViewModel::class.java) -> {
                model = ImageProcessorViewModel()
            }
            else -> {
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
        @Suppress("UNCHECKED_CAST") return model as T
    }
}
