/*
 * Factory that builds PartyViewModel with its no-argument constructor and rejects every other
 * class.
 */
package party.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calviren.misu.party.viewmodel.PartyViewModel

class PartyViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also passes supertypes, so asking for ViewModel itself returns a
        // PartyViewModel.
        return if (modelClass.isAssignableFrom(PartyViewModel::class.java)) {
            PartyViewModel() as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
