/*
 * Handles the "shareLink" bridge action. It builds a join-agency invite deep link for the given
 * agency and opens a share dialog with it on the top activity. ShareLinkCallback only manages the
 * progress dialog and toasts.
 */
package app.actions

import android.net.Uri
import app.route.Router
import app.resource.ResourceUtils
import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import app.share.dialog.ShareDialogBuilder
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.util.AppUtil
import com.calviren.misu.R
import com.calviren.misu.share.data.ShareLinkSource

/**
 *  分享链接
 */
class ShareLinkAction : JSHandler<Agency, Any> {

    override val name: String get() {
        return actionName
    }

    override fun handle(data: Agency, callback: JSCallback<Any>?) {
        val activity = AppUtil.getTopActivity() as BaseActivity
        val shareCallback = ShareLinkCallback(activity)
        // The router's /joinAgency deep link gets an agency_id query parameter; for agency 42 the
        // link gains agency_id=42, appended after ? or & depending on any existing query.
        val url = Router.getDeepLink("/joinAgency")
        val inviteUrl =
            Uri.parse(url).buildUpon().appendQueryParameter("agency_id", data.agencyID).build()

        ShareDialogBuilder().setImageUrl("https://cdn.example/images/app_icon_xhdpi.png")
            .setText(
                ResourceUtils.getString(
                    R.string.host_manage_invite_host_decs,
                    data.agencyName
                )
            )
            .setCallback(shareCallback)
            .setDeeplink(inviteUrl.toString())
            .setSource(ShareLinkSource.HostInvite.source)
            .build()?.show(activity.supportFragmentManager)
        // Success is reported as soon as the dialog is shown, before the user picks a channel or
        // the share finishes.
        callback?.onSuccess(true)
    }

    val actionName: String = "shareLink"
}
