package com.calviren.misu.setting

import android.os.Looper
import app.setting.blacklist.data.SettingItemData
import app.util.PhoneUtil
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.storage.file.FilePath
import com.calviren.misu.account.login.LoginActivity
import com.calviren.misu.account.login.manager.getLoginManager
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.setting.data.SettingItemType
import com.calviren.misu.setting.security.SecurityPrefs
import com.calviren.misu.signIn
import com.calviren.misu.signUpByPhone
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.drawee.backends.pipeline.Fresco
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The settings hub (/setting): it learns the bound number from the server; its rows sign out, clear the image cache and upload the log. */
@RunWith(RobolectricTestRunner::class)
class SettingsHubTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun hubShowsTheBoundNumberAndSignsOut() {
        val phone = PhoneUtil.addCountryCode("2015550155", "US")
        signUpByPhone(server, phone)
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        var waited = 0
        // Polls for at most 500 rounds of about 10 ms each, roughly 5 seconds. Each round runs the
        // main looper, so the fetched number can land.
        while (SecurityPrefs.instance.phoneNumber != phone && waited++ < 500) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If the loop ran out of rounds, this fails with the last number seen.
        assertEquals(phone, SecurityPrefs.instance.phoneNumber)
        assertEquals(emptyList<String>(), emptyControls(activity.window.decorView)) // the settings hub: every control shows

        // The LogOut item is expected to show the dialog tagged "SignOutDialog".
        activity.onItemClick(SettingItemData(SettingItemType.LogOut, 0, ""))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls((activity.supportFragmentManager.findFragmentByTag("SignOutDialog") as CommonDialog).requireDialog().window!!.decorView)) // the sign-out dialog: every control shows
        (activity.supportFragmentManager.findFragmentByTag("SignOutDialog") as CommonDialog).onPositive!!.invoke()
        // Runs the sign-out work the positive action posted before checking the login state.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(getLoginManager().isLoggedIn())
        // The login screen is started from the application context, so it is read from the
        // application's shadow.
        assertEquals(LoginActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun clearingTheCacheEmptiesTheImageCache() {
        signIn(server)
        val key = SimpleCacheKey("http://img/a.png")
        // Writes a 3-byte entry under a made-up URL key straight into Fresco's main disk cache.
        Fresco.getImagePipelineFactory().mainFileCache.insert(key) { it.write(byteArrayOf(1, 2, 3)) }
        // Confirms the entry exists, so the later wait for it to vanish really proves that
        // clearing worked.
        assertTrue(Fresco.getImagePipelineFactory().mainFileCache.hasKey(key))
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        activity.onItemClick(SettingItemData(SettingItemType.ClearCache, 0, ""))
        // The ClearCache item shows its confirm dialog, and the test waits for that before running
        // its positive action.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("clearCacheDialog") != null }
        (activity.supportFragmentManager.findFragmentByTag("clearCacheDialog") as CommonDialog).onPositive!!.invoke()
        idleUntil { !Fresco.getImagePipelineFactory().mainFileCache.hasKey(key) }
    }

    @Test
    fun theUploadLogRowUploadsTheLastDaysLog() {
        signIn(server)
        // Uses the release log folder and falls back to the backup folder when that path is null.
        // mkdirs creates the folder when it is missing.
        File(FilePath.instance.releaseXlogPath ?: FilePath.instance.backupXlogPath).apply { mkdirs() }
            .resolve("misu_${SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date())}.xlog").writeText("a day of log")
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        activity.onItemClick(SettingItemData(SettingItemType.UploadLog, 0, ""))
        // the log's zip lands in the server's storage
        idleUntil { server.store.objects.values.any { it.size > 2 && it[0] == 'P'.code.toByte() && it[1] == 'K'.code.toByte() } }
    }
}

