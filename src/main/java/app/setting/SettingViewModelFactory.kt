/*
 * Creates the settings screens' FeedbackViewModel or JoinAgencyViewModel on request and throws for
 * any other class.
 */
package app.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.frame.arch.viewmodel.BaseViewModel
import com.calviren.misu.setting.viewmodel.FeedbackViewModel
import com.calviren.misu.setting.viewmodel.JoinAgencyViewModel

class SettingViewModelFactory : ViewModelProvider.Factory {
    
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Typing the result as BaseViewModel requires both classes to extend it. The unchecked
        // cast to T holds because each branch matched through isAssignableFrom.
        val viewModel: BaseViewModel = when {
            modelClass.isAssignableFrom(FeedbackViewModel::class.java) -> FeedbackViewModel()
            modelClass.isAssignableFrom(JoinAgencyViewModel::class.java) -> JoinAgencyViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        return viewModel as T
    }
}
