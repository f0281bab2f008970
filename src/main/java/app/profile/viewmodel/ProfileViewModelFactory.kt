/*
 * Supplies ProfileEditViewModel and NotifyViewModel to ViewModelProvider. Requests for any other
 * class throw IllegalArgumentException with its name.
 */
package app.profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.notify.NotifyViewModel
import app.core.frame.arch.viewmodel.BaseViewModel

/**
 * 用户资料页的 ViewModel 工厂
 */
class ProfileViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel: BaseViewModel = when {
            modelClass.isAssignableFrom(ProfileEditViewModel::class.java) -> ProfileEditViewModel()
            modelClass.isAssignableFrom(NotifyViewModel::class.java) -> NotifyViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        // The cast is safe in practice because isAssignableFrom guarantees the created instance is
        // a subtype of T.
        return viewModel as T
    }
}
