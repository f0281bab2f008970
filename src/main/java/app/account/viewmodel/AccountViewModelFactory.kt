/*
 * Creates LoginViewModel and RegisterProfileViewModel for ViewModelProvider, and throws
 * IllegalArgumentException naming any other requested class.
 */
package app.account.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calviren.misu.account.login.viewmodel.LoginViewModel
import com.calviren.misu.account.viewModel.RegisterProfileViewModel
import app.core.frame.arch.viewmodel.BaseViewModel

class AccountViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel: BaseViewModel = when {
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> LoginViewModel()
            modelClass.isAssignableFrom(RegisterProfileViewModel::class.java) -> RegisterProfileViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        // The unchecked cast holds: a branch is taken only when modelClass is assignable from the
        // created class, so the instance is a T.
        return viewModel as T
    }
}
