/*
 * Supplies the party feature as a dynamic-module singleton. getPartyViewModel forwards to whatever
 * getService() returns. createService provides NullPartyModule, which answers null to both of its
 * calls.
 */
package app.party.module

import androidx.lifecycle.ViewModelStoreOwner
import com.calviren.frame.aab.BaseDynamicModule
import party.viewmodel.PartyViewModelContract

object PartyModule : BaseDynamicModule<PartyModuleApi>(PartyModuleApi::class), PartyModuleApi {
    override fun getModuleName(): String {
        return "party"
    }

    override fun createService(): PartyModuleApi {
        return NullPartyModule()
    }

    override fun getPartyViewModel(owner: ViewModelStoreOwner): PartyViewModelContract? {
        // Callers can get null here, for example when the service is the null implementation, so
        // they must handle a missing view model.
        return getService().getPartyViewModel(owner)
    }

    /**
     * 空实现
     */
    class NullPartyModule : PartyModuleApi {
        override fun getService(): PartyModuleApi? {
            return null
        }

        override fun getPartyViewModel(owner: ViewModelStoreOwner): PartyViewModelContract? = null
    }

}
