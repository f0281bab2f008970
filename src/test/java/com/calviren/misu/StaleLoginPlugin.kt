package com.calviren.misu

import app.account.AccountService
import app.service2.ServiceLocator
import com.calviren.frame.network.NetworkService
import com.calviren.frame.storage.sp.AppPref
import com.calviren.frame.util.AppUtil
import com.calviren.misu.config.GlobalConfigManager
import com.calviren.misu.config.globalConfigManager
import com.calviren.misu.operation.signin.SignInData
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * A new process copies AppPref's stored login into its cached copies, and Robolectric empties the
 * stored prefs before each test; but the tests share one process, so the copies still hold the
 * previous test's session and App's start would connect the socket with its token. This empties
 * them before App is created, as a fresh process has them. Likewise the account service: a process
 * creates it with its App, and its start hears the server's ban pushes on that App's network service;
 * the copy an earlier test's App made would keep listening there. The global config manager (operator
 * settings such as the room list's banners) reads its cached values from the prefs once, when the process
 * first asks for it: an earlier test's values are dropped, as a fresh process has none. The daily sign-in's
 * ask in flight (SignInData.tryingToShow) is an earlier test's, whose looper is gone. (Robolectric finds it through
 * META-INF/services.)
 */
class StaleLoginPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // AppPref reads its prefs through AppUtil's context: with none set, no test has run yet.
        if (runCatching { AppUtil.appContext }.isFailure) return
        AppPref.cachedLogin = false
        AppPref.cachedUid = 0
        AppPref.cachedToken = ""
        ServiceLocator.instances.remove(AccountService::class.java)
        (GlobalConfigManager::class.java.getDeclaredField("configs").apply { isAccessible = true }.get(globalConfigManager) as HashMap<*, *>).clear()
        SignInData.tryingToShow = false
        // An earlier test's App lives on with its socket service, which its stopped server sent retrying
        // (NetworkService.reconnect) on the port the next server takes, with the next test's token from AppPref:
        // an ended process retries no more.
        val service = App::class.java.getDeclaredField("networkService\$delegate").apply { isAccessible = true }.get(runCatching { App.instance }.getOrNull() ?: return) as Lazy<*>
        if (service.isInitialized()) NetworkService::class.java.getDeclaredField("reconnectCount").apply { isAccessible = true }.setInt(service.value, 3)
    }
}
