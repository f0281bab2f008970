/*
 * ViewModel factory that knows only HeadlineViewModel, and each create call builds a new instance.
 */
package app.headline.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calviren.misu.headline.viewmodel.HeadlineViewModel

class HeadlineViewModelFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // isAssignableFrom also accepts supertypes of HeadlineViewModel, and any other class
        // throws IllegalArgumentException.
        modelClass.isAssignableFrom(HeadlineViewModel::class.java) -> HeadlineViewModel() as T
        else-> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }

}
