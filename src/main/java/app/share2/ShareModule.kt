/*
 * Serves as the single entry point for the dynamically delivered module named "share". Every
 * forwarding method except reportShare calls requestInstall() before getService(), so each use of
 * the feature asks for the module to be installed. The answer comes from whatever service
 * getService() returns. The service this object creates itself is NoOpShareModuleApi, whose
 * methods do nothing or return empty values.
 */
package app.share2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import com.calviren.frame.aab.BaseDynamicModule
import com.calviren.frame.share.data.ShareChannel
import share.viewmodel.ShareDataSource

@Suppress("UNCHECKED_CAST")
object ShareModule : BaseDynamicModule<ShareModuleApi>(ShareModuleApi::class), ShareModuleApi {
    override fun setInviteCode(code: String?) {
        requestInstall()
        return getService().setInviteCode(code)
    }

    override fun showInviteDialog(activity: FragmentActivity, invitationCode: String) {
        requestInstall()
        return getService().showInviteDialog(activity, invitationCode)
    }

    override fun dismissInviteDialog() {
        requestInstall()
        return getService().dismissInviteDialog()
    }

    override fun getShareLink(channel: ShareChannel): String {
        requestInstall()
        return getService().getShareLink(channel)
    }

    override fun getChannelIconRes(channel: ShareChannel): Int {
        requestInstall()
        return getService().getChannelIconRes(channel)
    }

    override fun getModuleName(): String {
        return "share"
    }

    /**
     * A new no-op instance is made on each call; it returns an empty link, icon 0 or a null view
     * model.
     */
    override fun createService(): ShareModuleApi {
        return NoOpShareModuleApi()
    }

    override fun getShareViewModel(viewModelStoreOwner: ViewModelStoreOwner): ShareDataSource? {
        requestInstall()
        return getService().getShareViewModel(viewModelStoreOwner)
    }

    // Reporting does not trigger a module install.
    override fun reportShare(roomId: Long, uid: Long, type: Int) {
        getService().reportShare(roomId, uid, type)
    }
}
