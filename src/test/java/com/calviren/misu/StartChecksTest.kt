package com.calviren.misu

import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.update.UpdateManager
import com.calviren.misu.update.updateManager
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** A signed-in start asks for the splash ad, kept for the splash of the next start, and for the latest version, offered when newer. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StartChecksTest {
    @After
    fun stop() = StartApp.server!!.shutdown()

    /** A signed-in start of a fresh process (both are asked once a process), with the operator's [config] values. */
    private fun signedInStart(config: Map<String, String>): MainActivity = StartApp.launch {
        ConfigManager::class.java.getDeclaredField("splashLoaded").apply { isAccessible = true }.setBoolean(ConfigManager.getInstance(), false)
        UpdateManager::class.java.getDeclaredField("initialQueryDone").apply { isAccessible = true }.setBoolean(updateManager, false)
        StartApp.server!!.store.configInfo.putAll(config)
        signIn(StartApp.server!!)
        AppPref.needRegister = false
        AppPref.isEnableETP = true
    }

    @Test
    fun theSplashAdIsKeptForTheNextStart() {
        val ads = """{"splash":[{"id":1,"pic":"http://img/splash1.png","action":"","priority":1,"duration":3,"force":false}]}"""
        signedInStart(mapOf("misu_splash_config" to ads))
        idleUntil { AppPref.splashConfig == ads }
    }

    @Test
    fun aNewerVersionIsOffered() {
        val main = signedInStart(mapOf("app_update" to """{"versionCode":300,"title":"Misu 3","desc":"Faster rooms"}"""))
        idleUntil { main.supportFragmentManager.findFragmentByTag("updateDialog") != null }
    }
}
