/*
 * Hosts the main screen and decides where each launch goes. A normal launch shows SplashFragment,
 * while a launch from login dispatches at once. Intent extras are copied into the public fields
 * and passed to mainViewModel setters. dispatchIntent sends users who need login or registration
 * to those screens and finishes. Otherwise it shows HomeFragment and hands any non-"/main"
 * dispatch path to the router. Setting dispatched turns deeplink handling off. For a logged-in
 * account, initData also starts session loads and services.
 */
package com.calviren.misu

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.push.manager.getPushService
import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.config.globalConfigManager
import com.calviren.misu.location.viewmodel.LocationViewModel
import com.calviren.misu.push.PushStatEvent
import com.calviren.misu.room.data.RoomListType
import com.calviren.misu.stat.manager.serveReportManager
import com.calviren.misu.ui.home.HomeFragment
import app.frame.ui.helper.ActivityInitHelper
import com.calviren.misu.update.UpdateManager
import com.calviren.misu.update.updateManager
import app.account.AccountModule
import app.debug.DebugSwitches
import app.log.Logger2
import app.profile.viewmodel.ProfileEditViewModel
import app.profile.viewmodel.ProfileViewModelFactory
import app.room.RoomModule
import app.route.Router
import app.share2.ShareModule
import app.wallet.WalletModuleProxy
import app.statistics.event.StatEventTrigger
import app.navigation.Router as UrlRouter
import app.log.Logger2 as Logger
import profile.module.ProfileModule

/**
 * 主页面承载类
 */
class MainActivity : BaseActivity() {

    /**
     * These four fields hold the latest intent extras from applyIntentExtras, and each call
     * overwrites them, possibly with null.
     */
    var mainTabIndex: String? = null
    var roomTabIndex: String? = null
    var meShowTag: String? = null
    var enterLuboRoom: String? = null

    private val mainViewModel: ProfileEditViewModel by viewModels { ProfileViewModelFactory() }
    private val locationViewModel: LocationViewModel by viewModels()
    private var fromLogin: Boolean = false
    /**
     * This flag becomes true only after dispatchIntent routes a path, and nothing shown resets it.
     */
    private var dispatched: Boolean = false

    /**
     * Deeplink handling stays on until a dispatch path has been routed.
     */
    override fun isDeeplinkEnabled(): Boolean {
        return !dispatched
    }

    override fun handleNewIntent(intent: Intent?) {
        super.handleNewIntent(intent)
        // Extras are applied before dispatching, so the logged fields and view model reflect this
        // new intent.
        applyIntentExtras(intent)
        Logger.log("handleNewIntent: mainTabIndex:${mainTabIndex}  roomTabIndex:${roomTabIndex}")
        dispatchIntent(intent)
    }

    /**
     * 防止此Activity被多次创建
     */
    override fun shouldInitialize(): Boolean {
        // An instance that is not the task root finishes itself at once and reports false.
        if (!isTaskRoot) {
            finish()
            return false
        }
        return true
    }

    override fun initViewModel() {
        super.initViewModel()
        ActivityInitHelper.init(this)
        setContentView(R.layout.activity_main)
        // Without the extra, the flag defaults to false and SplashFragment is shown. It is added
        // under the tag "HomeFragment", so showHomeFragment's lookup finds it, the cast gives
        // null, and a new HomeFragment replaces it.
        fromLogin = intent.getBooleanExtra("key_from_login", false)
        if (!fromLogin) {
            DebugSwitches.setLogEnabled(true)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_content, SplashFragment(), "HomeFragment")
                .commit()
        } else {
            // A launch from login skips the splash and dispatches immediately.
            dispatchIntent(intent)
        }
    }

    override fun initListener() {
        super.initListener()
        applyIntentExtras(intent)
    }

    override fun initData() {
        super.initData()
        StatEventTrigger.reportStartupEvents()
        // These steps run only for a logged-in account, in this order. They clear the session,
        // load and reset the room list, load the cached profile, start push and reporting, fetch
        // configs, query the latest version and report location.
        if (AccountModule.instance.isLoggedIn()) {
            AccountModule.instance.clearSession()
            RoomModule.getRoomViewModel(this)?.loadRoomPage(true, RoomListType.HOT.value)
            RoomModule.getRoomViewModel(this)?.resetList()
            ProfileModule.getProfileViewModel(this)
                ?.loadProfile(ProfileModule.getCachedUid())
            BaseStatEvent.setUserId(ProfileModule.getCachedUid())
            ShareModule.dismissInviteDialog()
            getPushService().start()
            serveReportManager.start()
            serveReportManager.report()
            ConfigManager.getInstance().fetchUserGemWhite()
            ConfigManager.getInstance().fetchSplashConfig()
            globalConfigManager.getAllGlobalConfig(true)
            WalletModuleProxy.instance.release()
            (updateManager as UpdateManager).queryLatestVersionCode(false)
            App.instance.locationManager.startLocating(this)
            locationViewModel.reportLocation()
        }
        // The permission state is reported on every initData, logged in or not.
        reportNotificationPermission()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            // Each ACTION_UP clears the view model status before the event continues; a null event
            // is only forwarded.
            if (ev.action == MotionEvent.ACTION_UP) {
                mainViewModel.clearStatus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun dispatchIntent(intent: Intent?) {
        val dispatchPath = intent?.getStringExtra("key_dispatch_path")
        // Validate if need login or register
        val router = Router
        // Login is checked before registration. Both forward the extras, using an empty Bundle
        // when intent or extras are null, and finish this activity.
        if (needLogin()) {
            router.buildRequest(this, "/login")
                .putBundleExtras(intent?.extras ?: Bundle())
                .navigate()
            finish()
        }else if(needRegister()) {
            router.buildRequest(this, "/register")
                .putBundleExtras(intent?.extras ?: Bundle())
                .navigate()
            finish()
        } else {
            // Home is shown before the path is examined, even when intent is null.
            showHome()
            if (intent == null) return
            if (!dispatchPath.isNullOrEmpty()) {
                Logger2.debug("MainActivity", "dispatchPath:$dispatchPath")
                // A path starting with the resolved "/main" prefix is not routed, because
                // applyIntentExtras already read its room tab query. Any other non-empty path sets
                // dispatched and is routed with all intent extras.
                if (dispatchPath.startsWith(Router.resolveUrl("/main"))) {
                    // Not to deal with "/main" any more
                } else {
                    dispatched = true
                    router.buildRequest(this, dispatchPath)
                        .putIntentExtras(intent)
                        .navigate()
                }
            }
        }
    }

    private fun applyIntentExtras(intent: Intent?) {
        val dispatchPath = intent?.getStringExtra("key_dispatch_path")
        // The value is reset first so one from an earlier intent cannot survive.
        roomTabIndex = null
        // A room tab index in the "/main" path query wins over the plain extra; a URI that fails
        // to parse leaves it unset.
        if (!dispatchPath.isNullOrEmpty() && dispatchPath.startsWith(Router.resolveUrl("/main"))) {
            // If the query parameter is missing, the result is null, and the fallback below uses
            // the plain extra.
            try {
                roomTabIndex = Uri.parse(dispatchPath).getQueryParameter("extra_room_tab_index")
            } catch (ignore: Exception) {
            }
        }
        // The plain extra is used when the path gave no value.
        if (roomTabIndex.isNullOrEmpty()) {
            roomTabIndex = intent?.getStringExtra("extra_room_tab_index")
        }
        mainTabIndex = intent?.getStringExtra("extra_main_tab_index")
        meShowTag = intent?.getStringExtra("extra_me_show_tag")
        enterLuboRoom = intent?.getStringExtra("extra_enter_lubo_room")
        val shiwan = intent?.getStringExtra("extra_match_scene")
        // The five extras map in order onto setNickname, setSignature, setAvatarUrl, setBirthday
        // and setAge.
        mainViewModel.setNickname(mainTabIndex)
        mainViewModel.setSignature(roomTabIndex)
        mainViewModel.setAvatarUrl(meShowTag)
        mainViewModel.setBirthday(enterLuboRoom)
        mainViewModel.setAge(shiwan)
    }

    private fun showHome() {
        showHomeFragment()
    }

    private fun showHomeFragment() {
        // A detached HomeFragment under the tag makes this return with no replace and no
        // enter-home report. commitAllowingStateLoss lets the commit proceed even after state has
        // been saved.
        val mainFragment = supportFragmentManager.findFragmentByTag("HomeFragment") as? HomeFragment
        if (mainFragment?.isDetached == true) return
        val homeFragment = mainFragment ?: HomeFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, homeFragment, "HomeFragment")
            .commitAllowingStateLoss()
        StatEventTrigger.reportEnterHome()
    }

    private fun needLogin(): Boolean {
        // A false cached login flag means the login screen is needed.
        return !AppPref.cachedLogin
    }

    private fun needRegister(): Boolean {
        return AppPref.needRegister
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results are forwarded to updateManager after the base handling.
        updateManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {

    }

    private fun reportNotificationPermission() {
        // GRANT or NOT_GRANT follows whether notifications are enabled for this app.
        val state = if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            PushStatEvent.State.GRANT
        } else {
            PushStatEvent.State.NOT_GRANT
        }
        PushStatEvent(PushStatEvent.Action.PERMISSION).apply { this.stateKey.withValue(state) }
            .report()
    }

    fun handleConfigRoute() {
        // A finishing or destroyed activity ignores the call.
        if (this.isFinishing || this.isDestroyed)
            return
        val advertiseUrl = ConfigManager.getInstance().getAdvertiseUrl()
        // A null or empty advertise URL falls back to dispatching the current intent.
        if (advertiseUrl.isNullOrEmpty()) {
            dispatchIntent(intent)
        } else {
            UrlRouter.openUrl(this, advertiseUrl)
        }
    }
}
