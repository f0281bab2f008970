package app.share2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import com.calviren.frame.share.data.ShareChannel
import share.viewmodel.ShareDataSource

/**
 * Every method does nothing or returns an empty value: "" for links, 0 for icons, null for the
 * view model.
 */
class NoOpShareModuleApi : ShareModuleApi{
    override fun setInviteCode(code: String?) = Unit

    override fun showInviteDialog(activity: FragmentActivity, invitationCode: String) = Unit

    override fun dismissInviteDialog() = Unit

    override fun getShareLink(channel: ShareChannel): String = ""

    override fun getChannelIconRes(channel: ShareChannel): Int = 0

    /**
     * Returning null means this implementation exposes no nested service.
     */
    override fun getService(): ShareModuleApi? = null

    override fun getShareViewModel(viewModelStoreOwner: ViewModelStoreOwner): ShareDataSource? {
        return null
    }

    override fun reportShare(roomId: Long, uid: Long, type: Int) = Unit
}
