/*
 * Creates the profile screens' view models for ViewModelProvider by matching the requested class
 * against six known types. Each match calls that type's no-argument constructor, and any other
 * class throws IllegalArgumentException.
 */
package app.profile.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.country.viewmodel.CountryViewModel
import com.calviren.misu.profile.decorate.viewmodel.UserDecorViewModel
import com.calviren.misu.profile.family.FamilyViewModel
import com.calviren.misu.profile.tags.viewmodel.UserTagsViewModel
import com.calviren.misu.profile.viewmodel.ProfileViewModel
import com.calviren.misu.profile.viewmodel.ReportViewModel

class ProfileViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when modelClass is the listed type or one of its supertypes, so
        // the first match in this order wins. For example, requesting ViewModel itself yields a
        // ProfileViewModel.
        val viewModel = when {
            modelClass.isAssignableFrom(ProfileViewModel::class.java) -> {
                ProfileViewModel()
            }

            modelClass.isAssignableFrom(ReportViewModel::class.java) -> {
                ReportViewModel()
            }

            modelClass.isAssignableFrom(UserDecorViewModel::class.java) -> {
                UserDecorViewModel()
            }

            modelClass.isAssignableFrom(CountryViewModel::class.java) -> {
                CountryViewModel()
            }

            modelClass.isAssignableFrom(UserTagsViewModel::class.java) -> {
                UserTagsViewModel()
            }

            modelClass.isAssignableFrom(FamilyViewModel::class.java) -> {
                FamilyViewModel()
            }

            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        // The chosen branch always creates an instance assignable to modelClass, which is what
        // makes this unchecked cast hold.
        return viewModel as T
    }
}
