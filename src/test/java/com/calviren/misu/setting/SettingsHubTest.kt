package com.calviren.misu.setting

import com.calviren.misu.signUpByPhone
import android.os.Looper
import app.setting.blacklist.data.SettingItemData
import app.util.PhoneUtil
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.misu.account.login.LoginActivity
import com.calviren.misu.account.login.manager.getLoginManager
import com.calviren.misu.setting.data.SettingItemType
import com.calviren.misu.setting.security.SecurityPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The settings hub (/setting): it learns the bound number from the server, and its sign-out row signs out. */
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
        while (SecurityPrefs.instance.phoneNumber != phone && waited++ < 500) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(phone, SecurityPrefs.instance.phoneNumber)

        activity.onItemClick(SettingItemData(SettingItemType.LogOut, 0, ""))
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("SignOutDialog") as CommonDialog).onPositive!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(getLoginManager().isLoggedIn())
        assertEquals(LoginActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
