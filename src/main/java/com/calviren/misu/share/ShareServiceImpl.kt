/*
 * Implements the share module API: it provides the share view model, maps channels to icons and
 * labels, opens the invite dialog with a full-screen web deeplink, and posts share, user-type and
 * invite-rebate reports. Network work runs in coroutines launched on the class's own scope, whose
 * supervisor job keeps one failed launch from cancelling the others. setInviteCode and
 * dismissInviteDialog both use the security service and the app-set id to decide whether to post a
 * user-type report. setInviteCode also stores that outcome and the invitation code in
 * ShareLocalService, so later calls can return early or reuse the stored code.
 */
package com.calviren.misu.share

import android.net.Uri
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.log.Logger2 as Logger
import app.route.Router
import app.resource.ResourceUtils
import app.account.AccountModule
import app.share2.ShareModuleApi
import app.share.dialog.ShareDialogBuilder
import app.share.model.UserShareBody
import app.share.api.ShareApi
import app.share.stat.GpRefEvent
import app.share.adapter.getIconRes
import app.share.adapter.getInviteImageUrl
import app.share.adapter.getLabel
import share.viewmodel.ShareDataSource
import share.viewmodel.ShareViewModelFactory
import app.url.UrlConstants
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.security.securityService
import com.calviren.frame.share.data.ShareChannel
import com.calviren.misu.App
import com.calviren.misu.share.R
import com.calviren.misu.share.data.ShareLinkSource
import com.calviren.misu.share.data.ShareUserType
import com.calviren.misu.share.datasource.local.ShareLocalService
import com.calviren.misu.share.viewmodel.ShareViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.net.URLDecoder

class ShareServiceImpl : ShareModuleApi, CoroutineScope by CoroutineScope(SupervisorJob() + Dispatcher.singleBgDispatcher) {

    override fun getService(): ShareModuleApi = this

    /**
     * ViewModelProvider returns the instance already held by the owner's store when there is one,
     * so repeated calls for one owner share a single ShareViewModel.
     */
    override fun getShareViewModel(owner: ViewModelStoreOwner): ShareDataSource =
        ViewModelProvider(owner, ShareViewModelFactory()).get(ShareViewModel::class.java)

    override fun reportShare(roomId: Long, uid: Long, type: Int) {
        // The caller returns at once and the post runs later on the background dispatcher.
        launch {
            shareHttpService.postUserShare(UserShareBody(roomId, uid, type))
        }
    }

    override fun getChannelIconRes(channel: ShareChannel) = getIconRes(channel)

    override fun getShareLink(channel: ShareChannel): String {
        return getLabel(channel)
    }

    override fun showInviteDialog(activity: FragmentActivity, invitationCode: String) {
        // appendQueryParameter encodes the invite URL and the code, so a code containing '&' or
        // '=' cannot break into extra parameters.
        val deeplink = Uri.parse(Router.getDeepLink("/web/full_screen"))
            .buildUpon()
            .appendQueryParameter("extra_url", UrlConstants.inviteUrl)
            .appendQueryParameter("invitation_code", invitationCode)
            .toString()
        // build may return null, and the safe call then shows nothing.
        ShareDialogBuilder()
            .setImageUrl(getInviteImageUrl())
            .setText(ResourceUtils.getString(R.string.share_user_rebate_invite))
            .setDeeplink(deeplink)
            .setSource(ShareLinkSource.UserInvite.source)
            .build()
            ?.show(activity.supportFragmentManager)
    }

    override fun dismissInviteDialog() {
        launch {
            // Times the checks for the debug log below; elapsedRealtime is monotonic, so
            // wall-clock changes do not distort the cost.
            val startTs = SystemClock.elapsedRealtime()
            var isRunningInEmulator = false
            var isRunningInVirtualApk = false
            var isInOrganic = false
            // A failing check leaves the remaining flags false
            try {
                isRunningInEmulator = securityService.requestPermission()
                isRunningInVirtualApk = securityService.checkPermission()
                // A null app-set id becomes an empty string; that value goes into GpRefEvent with
                // the referrer campaign and is then classified.
                val source = App.getInstance().googleService.appSetId ?: ""
                val campaign = App.getInstance().googleService.referrerCampaign
                GpRefEvent().apply {
                    this.sourceParam.set(source)
                    this.campaignParam.set(campaign)
                }.report()
                // The flag is set when the decoded source matches none of the values listed in
                // isInorganic.
                isInOrganic = !isInorganic(source)
            } catch (e: Exception) {
                Logger.e("tag_share", "checkIsInvalidDevice, exception:$e")
            }
            val endTs = SystemClock.elapsedRealtime()
            Logger.d("tag_share", "checkIsInvalidDevice cost:${endTs - startTs}")
            // Only a flagged device posts a report. The emulator and virtual-apk flags take
            // precedence, so AD is sent only when the source flag is the only one set.
            if (isRunningInEmulator || isRunningInVirtualApk || isInOrganic) {
                Logger.e("tag_share", "reportUserType, isRunningInEmulator:$isRunningInEmulator, isRunningInVirtualApk:$isRunningInVirtualApk, inorganic:$isInOrganic")
                val shareUserType = if (isRunningInEmulator || isRunningInVirtualApk) {
                    ShareUserType.EmulatorOrVirtual
                } else {
                    ShareUserType.AD
                }
                shareHttpService.postReportUserType(shareUserType.type)
            }
        }
    }

    /**
     * Runs the same checks as dismissInviteDialog but without the GpRefEvent, and returns whether
     * a user-type report was posted so setInviteCode can mark the device invalid. Any exception,
     * including one from the post, yields false, and setInviteCode then carries on.
     */
    private suspend fun checkIsInvalidDevice(): Boolean {
        return try {
            val startTs = SystemClock.elapsedRealtime()
            val isRunningInEmulator = securityService.requestPermission()
            val isRunningInVirtualApk = securityService.checkPermission()
            val isInOrganic = !isInorganic(App.getInstance().googleService.appSetId ?: "")
            val endTs = SystemClock.elapsedRealtime()
            Logger.d("tag_share", "checkIsInvalidDevice cost:${endTs - startTs}")
            if (isRunningInEmulator || isRunningInVirtualApk || isInOrganic) {
                Logger.e("tag_share", "checkInvalidDevice, isRunningInEmulator:$isRunningInEmulator, isRunningInVirtualApk:$isRunningInVirtualApk, inorganic:$isInOrganic")
                val shareUserType = if (isRunningInEmulator || isRunningInVirtualApk) {
                    ShareUserType.EmulatorOrVirtual
                } else {
                    ShareUserType.AD
                }
                shareHttpService.postReportUserType(shareUserType.type)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            Logger.e("tag_share", "checkInvalidDevice, exception:$e")
            false
        }
    }

    private fun isInorganic(key: String): Boolean {
        // URLDecoder throws IllegalArgumentException on a malformed percent escape, and both
        // callers catch it. Example: "google%2Dplay" decodes to "google-play" and matches.
        val source = URLDecoder.decode(key, "UTF-8")
        return source == "google-play" || source == "gp" || source == "google" || source == "(direct)" || source == ShareLinkSource.UserInvite.source
    }

    override fun setInviteCode(invitationCode: String?) {
        launch {
            val shareLocalService = ShareLocalService
            if (shareLocalService.hasReportedUserRebate) {
                Logger.e("tag_share", "hasReport")
                return@launch
            }
            // isInvalid is persisted once checkIsInvalidDevice flags the device, so later calls
            // skip the security checks.
            if (shareLocalService.isInvalid) {
                Logger.e("tag_share", "isInvalid")
                return@launch
            }
            if (checkIsInvalidDevice()) {
                shareLocalService.isInvalid = true
                return@launch
            }
            if (shareLocalService.beInvitedCode.isEmpty() && invitationCode == null) {
                Logger.e("tag_share", "beInvitedCode null")
                return@launch
            }

            // Only a null argument falls back to the stored code. A null argument with "ABC"
            // stored reports "ABC", but an empty argument gives an empty reportCode and nothing is
            // posted.
            val reportCode = invitationCode ?: shareLocalService.beInvitedCode

            Logger.d("tag_share", "reportCode:$reportCode")
            if (reportCode.isNotEmpty()) {
                // The code is stored before the login check, so a call made before login keeps it,
                // and a later call with null can still report it.
                shareLocalService.beInvitedCode = reportCode

                if (!AccountModule.instance.isLoggedIn()) {
                    return@launch
                }

                // The flag is set before the request is sent, so any later call returns at the
                // first check.
                shareLocalService.hasReportedUserRebate = true
                shareHttpService.postUserInviteRebate(reportCode)
            }
        }
    }

    /**
     * Created from the app's network service on first use; being lazy, it is ready for every
     * method even though it is declared last.
     */
    private val shareHttpService: ShareApi by lazy {
        App.getInstance().networkService.create(ShareApi::class.java)
    }
}
