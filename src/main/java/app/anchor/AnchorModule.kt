/*
 * Singleton front for the anchor module that forwards every AnchorApi call to whatever
 * getService() from BaseDynamicModule returns. createService supplies NoopAnchorApi, whose methods
 * do nothing or return null.
 */
package app.anchor

import androidx.lifecycle.ViewModelStoreOwner
import app.anchor.viewmodel.AnchorViewModelContract
import com.calviren.frame.aab.BaseDynamicModule
import com.calviren.misu.anchor.data.AnchorActionType

object AnchorModule : BaseDynamicModule<AnchorApi>(AnchorApi::class), AnchorApi {

    override fun getAnchorViewModel(owner: ViewModelStoreOwner): AnchorViewModelContract? {
        return getService().getAnchorViewModel(owner)
    }

    override fun createService(): AnchorApi {
        return NoopAnchorApi()
    }

    override fun getModuleName(): String {
        return "anchor"
    }

    override fun release() {
        getService().release()
    }

    override fun reportAnchorAction(actionType: AnchorActionType, anchorUid: Long) {
        getService().reportAnchorAction(actionType, anchorUid)
    }

    /**
     * Fallback implementation. getAnchorViewModel returns null here, so callers of
     * AnchorModule.getAnchorViewModel must handle a null contract.
     */
    class NoopAnchorApi : AnchorApi {
        override fun getService(): AnchorApi? = null

        override fun getAnchorViewModel(owner: ViewModelStoreOwner): AnchorViewModelContract? = null

        override fun release() {}

        override fun reportAnchorAction(actionType: AnchorActionType, anchorUid: Long) {}
    }
}
