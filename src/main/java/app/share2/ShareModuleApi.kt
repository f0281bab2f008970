/*
 * Contract shared by ShareModule and its implementations: invite code and invite dialog handling,
 * share links and icons per channel, a share view model for a store owner, and share reporting.
 */
package app.share2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import com.calviren.frame.share.data.ShareChannel
import app.base.BaseModule
import share.viewmodel.ShareDataSource

interface ShareModuleApi : BaseModule<ShareModuleApi> {
    fun setInviteCode(code: String?)
    fun showInviteDialog(activity: FragmentActivity, invitationCode: String)

    fun dismissInviteDialog()

    fun getShareLink(channel: ShareChannel): String
    fun getChannelIconRes(channel: ShareChannel): Int
    /**
     * May return null, as the no-op implementation always does.
     */
    fun getShareViewModel(viewModelStoreOwner: ViewModelStoreOwner): ShareDataSource?
    fun reportShare(roomId: Long, uid: Long, type: Int)
}
