/*
 * Contract for the party module: given a ViewModelStoreOwner, it returns a party view model, or
 * null.
 */
package app.party.module

import androidx.lifecycle.ViewModelStoreOwner
import app.base.BaseModule
import party.viewmodel.PartyViewModelContract

interface PartyModuleApi : BaseModule<PartyModuleApi> {

    fun getPartyViewModel(owner: ViewModelStoreOwner): PartyViewModelContract?
}
