/*
 * Factory that lets ViewModelProvider build AnchorViewModel through its no-argument constructor.
 */
package app.anchor.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calviren.misu.anchor.viewmodel.AnchorViewModel

internal class AnchorViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts AnchorViewModel itself or any supertype of it. A request for
        // any other class, such as an unrelated view model, throws IllegalArgumentException naming
        // that class.
        if (modelClass.isAssignableFrom(AnchorViewModel::class.java)) {
            return AnchorViewModel() as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
