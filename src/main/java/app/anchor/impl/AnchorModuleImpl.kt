/*
 * Entry point of the anchor module. View models are obtained through a ViewModelProvider scoped to
 * the caller's store owner, while release and action reporting pass straight to the shared
 * anchorManager.
 */
package app.anchor.impl

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.anchor.AnchorApi
import app.anchor.viewmodel.AnchorViewModelContract
import app.anchor.viewmodel.AnchorViewModelFactory
import com.calviren.misu.anchor.data.AnchorActionType
import com.calviren.misu.anchor.manager.anchorManager
import com.calviren.misu.anchor.viewmodel.AnchorViewModel

class AnchorModuleImpl : AnchorApi {
    /**
     * ViewModelProvider returns the AnchorViewModel already held by owner and uses
     * AnchorViewModelFactory only when none exists yet. Repeated calls with the same owner
     * therefore share one instance.
     */
    override fun getAnchorViewModel(owner: ViewModelStoreOwner): AnchorViewModelContract {
        return ViewModelProvider(owner, AnchorViewModelFactory()).get(AnchorViewModel::class.java)
    }

    override fun release() {
        anchorManager.clear()
    }

    override fun reportAnchorAction(actionType: AnchorActionType, value: Long) {
        anchorManager.reportAction(actionType, value)
    }

    /**
     * Returns the object itself as its own service.
     */
    override fun getService(): AnchorApi {
        return this
    }

}
