/*
 * Serves the party module API: getPartyViewModel reuses the owner's stored PartyViewModel or
 * builds one through PartyViewModelFactory, returned as its contract.
 */
package party.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.party.module.PartyModuleApi
import com.calviren.misu.party.viewmodel.PartyViewModel

class PartyViewModelProvider : PartyModuleApi {

    override fun getPartyViewModel(owner: ViewModelStoreOwner): PartyViewModelContract {
        return ViewModelProvider(owner, PartyViewModelFactory()).get(PartyViewModel::class.java)
    }

    override fun getService(): PartyModuleApi = this
}
