/*
 * Turns server pushes about account blocks, function blocks, user-info replacement and kick-outs
 * into logout calls or blocking dialogs. Four ResultRepository listeners accept a push only when
 * its uid matches the cached uid, then hand it to a private handler. listen registers all four on
 * the network service and onLogout unregisters them. Dialog work launches on a scope built from a
 * SupervisorJob and a single background dispatcher, switches to the UI dispatcher, and shows on
 * the top FragmentActivity, doing nothing when there is none. The AccountCallback entry points
 * onBanned and showBannerAccountTip feed the same dialog path.
 */
package com.calviren.misu.account.ban

import androidx.fragment.app.FragmentActivity
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.util.AppUtil
import com.calviren.misu.App
import com.calviren.misu.R
import com.calviren.misu.account.login.manager.loginManager
import com.calviren.misu.setting.data.FeedBackIssueType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.account.callback.AccountCallback
import app.account.error.AccountErrors.formatBanDuration
import app.account.error.AccountErrors.getReportReasonText
import app.user.protocol.BlockAccountNotify
import app.user.protocol.BlockFunctionNotify
import app.user.protocol.ReplaceUserInfoNotify
import app.user.protocol.UserKickOutNotify
import profile.module.ProfileModule
import app.network2.ResultRepository
import app.route.Router
import app.resource.ResourceUtils
import kotlin.coroutines.CoroutineContext

class BanManager : AccountCallback, CoroutineScope {

    /**
     * The getter reads scope only when it is called, so the scope field declared below is already
     * set by the time any launch uses it.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    /**
     * A SupervisorJob keeps one failed launch from cancelling the scope, so later dialogs can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.instance.singleBgDispatcher)

    private val accountBanListener = object : ResultRepository<BlockAccountNotify>() {

        override fun getTag(): String = "BG_BLOCK_ACCOUNT_NOTIFY"

        override fun isValid(result: BlockAccountNotify?): Boolean {
            // Null pushes, or pushes for any uid other than the cached one, are dropped before
            // save runs.
            return result != null && result.uid == ProfileModule.getCachedUid()
        }

        override fun save(data: BlockAccountNotify) {
            onAccountBlockNotify(data)
        }
    }

    private val functionBlockListener = object : ResultRepository<BlockFunctionNotify>() {

        override fun getTag(): String = "BG_BLOCK_FUNCTION_NOTIFY"

        override fun isValid(result: BlockFunctionNotify?): Boolean {
            return (result != null && result.uid == ProfileModule.getCachedUid())
        }

        override fun save(data: BlockFunctionNotify) {
            onFunctionBlockNotify(data)
        }
    }

    private val replaceUserInfoListener = object : ResultRepository<ReplaceUserInfoNotify>() {

        override fun getTag(): String = "BG_REPLACE_USERINFO_NOTIFY"

        override fun isValid(result: ReplaceUserInfoNotify?): Boolean {
            return (result != null && result.uid == ProfileModule.getCachedUid())
        }

        override fun save(data: ReplaceUserInfoNotify) {
            handleReplaceUserInfo(data)
        }
    }

    /** The server ended this session (kickReason 1: the account signed in on another device); the uri is the stand-in server's name. */
    private val userKickOutListener = object : ResultRepository<UserKickOutNotify>() {

        override fun getTag(): String = "USER_KICK_OUT_NOTIFY"

        override fun isValid(result: UserKickOutNotify?): Boolean {
            return (result != null && result.kickUid == ProfileModule.getCachedUid())
        }

        override fun save(data: UserKickOutNotify) {
            // Only the kick reason from the push is forwarded; what the kick-out does is left to
            // loginManager.
            loginManager.kickOut(data.kickReason, null)
        }
    }

    /** Hears the pushes on the app's network service; the account service calls it when it loads. */
    fun listen() {
        App.instance.networkService.register(userKickOutListener)
        App.instance.networkService.register(accountBanListener)
        App.instance.networkService.register(functionBlockListener)
        App.instance.networkService.register(replaceUserInfoListener)
    }

    /**
     * Only unregisters the listeners that listen registered.
     */
    override fun onLogout() {
        App.instance.networkService.unregister(functionBlockListener)
        App.instance.networkService.unregister(accountBanListener)
        App.instance.networkService.unregister(replaceUserInfoListener)
        App.instance.networkService.unregister(userKickOutListener)
    }

    /**
     * A null or empty tip falls back to the account_banned string. The positive button opens the
     * feedback route with the ACCOUNT_APPEAL type, and the dialog closes after a click.
     */
    override fun showBannerAccountTip(tipContent: String?) {
        launch(Dispatcher.instance.uiDispatcher) {
            val activity = AppUtil.getTopActivity() as? FragmentActivity ?: return@launch
            CommonDialog.Builder()
                .setMessage(
                    if (tipContent.isNullOrEmpty()) ResourceUtils.getString(com.calviren.misu.account.R.string.account_banned)
                    else tipContent
                )
                .setOnPositive {
                    Router.instance.buildRequest(activity, "/feedback")
                        .putExtra(
                            "extra_feedback_type",
                            FeedBackIssueType.ACCOUNT_APPEAL.value
                        )
                        .navigate()
                }
                .setDismissAfterClick(true)
                .build().show(activity.supportFragmentManager)
        }
    }

    private fun onAccountBlockNotify(result: BlockAccountNotify) {
        // An account block shows no dialog here; the push content goes to forceLogout.
        loginManager.forceLogout(result.content)
    }

    private fun onFunctionBlockNotify(result: BlockFunctionNotify) {
        onFunctionBlock(result.content)
    }

    /**
     * A null content shows an empty message. The dialog stays open after a click, unlike the
     * appeal dialog.
     */
    private fun handleReplaceUserInfo(notify: ReplaceUserInfoNotify) {
        // 修改用户信息
        launch(Dispatcher.instance.uiDispatcher) {
            val activity = AppUtil.getTopActivity() as? FragmentActivity ?: return@launch
            CommonDialog.Builder()
                .setMessage(notify.content ?: "")
                .setDismissAfterClick(false)
                .build().show(activity.supportFragmentManager)
        }
    }

    /**
     * Fills the common_function_block string with the reason text and the formatted duration, then
     * reuses the function-block dialog.
     */
    override fun onBanned(reason: String?, duration: Long?) {
        // duration is in seconds and multiplied to milliseconds; null duration becomes 0, e.g. 3600
        // becomes 3600000.
        onFunctionBlock(ResourceUtils.getString(R.string.common_function_block, getReportReasonText(reason), formatBanDuration((duration ?: 0)*1000)))
    }

    /**
     * Public so that other callers can show the same dialog. A null tip becomes an empty message.
     * The dialog has no appeal action and stays open after a click.
     */
    fun onFunctionBlock(tipContent: String?) {
        launch(Dispatcher.instance.uiDispatcher) {
            val activity = AppUtil.getTopActivity() as? FragmentActivity
            activity ?: return@launch
            CommonDialog.Builder()
                .setMessage(tipContent ?: "")
                .setDismissAfterClick(false)
                .build().show(activity.supportFragmentManager)
        }
    }
}
