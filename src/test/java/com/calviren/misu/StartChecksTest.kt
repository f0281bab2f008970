package com.calviren.misu

import android.view.View
import app.refresh.ImageLoader
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.update.UpdateManager
import com.calviren.misu.update.updateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.StandInServer

/** A signed-in start asks for the splash ad, shown by the splash of the next start, and for the latest version, offered when newer. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StartChecksTest {
    @After
    fun stop() = StartApp.server!!.shutdown()

    /** A signed-in start of a fresh process (both are asked once a process), with the operator's [config] values. */
    private fun signedInStart(config: (StandInServer) -> Map<String, String>): MainActivity = StartApp.launch {
        ConfigManager::class.java.getDeclaredField("splashLoaded").apply { isAccessible = true }.setBoolean(ConfigManager.getInstance(), false)
        UpdateManager::class.java.getDeclaredField("initialQueryDone").apply { isAccessible = true }.setBoolean(updateManager, false)
        StartApp.server!!.store.configInfo.putAll(config(StartApp.server!!))
        signIn(StartApp.server!!)
        AppPref.needRegister = false
        AppPref.isEnableETP = true
    }

    @Test
    fun theSplashAdIsShownAtTheNextStart() {
        lateinit var pic: String
        val main = signedInStart { server ->
            server.store.objects["splash/ad1.png"] = byteArrayOf(1, 2, 3)
            pic = "http://${server.address}/splash/ad1.png"
            mapOf("misu_splash_config" to """{"splash":[{"id":1,"pic":"$pic","action":"","priority":1,"duration":3,"force":false}]}""")
        }
        // The splash's clock stands until the picture is kept; then it runs out, and the splash leaving picks the ad for the next start.
        val end = System.currentTimeMillis() + 15_000
        while (!runBlocking(Dispatchers.IO) { ImageLoader.exists(pic) }) check(System.currentTimeMillis() < end) { "no picture" }
        StartApp.awaitNextActivity(main) { AppPref.readySplashConfig.isNotEmpty() } // the splash's clock runs
        assertTrue(AppPref.readySplashConfig.isNotEmpty())

        val app = RuntimeEnvironment.getApplication()
        val next = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        idleUntil { next.findViewById<View>(R.id.splash_iv).isShown }
    }

    @Test
    fun aNewerVersionIsOffered() {
        val main = signedInStart { mapOf("app_update" to """{"versionCode":300,"title":"Misu 3","desc":"Faster rooms"}""") }
        idleUntil { main.supportFragmentManager.findFragmentByTag("updateDialog") != null }
    }
}
