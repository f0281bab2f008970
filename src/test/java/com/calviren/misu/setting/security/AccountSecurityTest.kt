package com.calviren.misu.setting.security

import android.app.Application
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.countdown.CountdownManager
import app.setting.blacklist.data.SettingItemData
import app.util.PhoneUtil
import com.calviren.misu.idleUntil
import com.calviren.misu.setting.R
import com.calviren.misu.setting.SettingActivity
import com.calviren.misu.setting.data.SettingItemType
import com.calviren.misu.setting.security.password.SetAccountPasswordActivity
import com.calviren.misu.setting.security.phone.BindPhoneNumberActivity
import com.calviren.misu.setting.security.phone.ChangePhoneNumberActivity
import com.calviren.misu.setting.security.vercode.VerCodeActivity
import com.calviren.misu.signIn
import com.calviren.misu.signUpByPhone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * Account security (/security, from the settings hub): binding a number with a password, changing the password and
 * changing the number. Each goes through its screens to the code the stand-in sends; the code screens enable submit
 * only at 4 characters while the server's codes have 6, so each ends with submit off.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSecurityTest {
    private val server = StandInServer().start().pointApp()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        // the countdown a code request starts is process-wide, and its timer never finishes once this test ends
        CountdownManager.stop()
        server.shutdown()
    }

    /** The hub, its account and security row, then the security page; waits until the hub has learnt the bound number. */
    private fun openSecurity(boundPhone: String?): AccountSecurityActivity {
        val hub = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        if (boundPhone != null) idleUntil { SecurityPrefs.instance.phoneNumber == boundPhone }
        hub.onItemClick(SettingItemData(SettingItemType.AccountAndSecurity, 0, ""))
        val screen = Robolectric.buildActivity(AccountSecurityActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { screen.findViewById<View>(R.id.change_password_cl) != null }
        return screen
    }

    /** The code the stand-in sent (the SMS the user reads). */
    private fun sentCode(): String {
        idleUntil { server.store.smsCodes.isNotEmpty() }
        return server.store.smsCodes.values.single()
    }

    @Test
    fun anUnboundUserBindsANumberUpToTheCodeAndPassword() {
        val uid = signIn(server)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("us")
        openSecurity(null).findViewById<View>(R.id.phone_number_cl).performClick()

        val bind = Robolectric.buildActivity(BindPhoneNumberActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        bind.findViewById<EditText>(R.id.edit).setText("2015550123")
        bind.findViewById<View>(R.id.next_tv).performClick()
        var next: android.content.Intent? = null
        idleUntil { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(SetAccountPasswordActivity::class.java.name, next!!.component!!.className)
        val setPassword = Robolectric.buildActivity(SetAccountPasswordActivity::class.java, next).setup().get()
        val code = sentCode()
        assertTrue(server.store.smsCodes.keys.single().endsWith("2015550123"))

        setPassword.findViewById<View>(R.id.ver_layout).findViewById<EditText>(R.id.edit).setText(code)
        setPassword.findViewById<EditText>(R.id.password_edit).setText("secret12")
        assertFalse(setPassword.findViewById<View>(R.id.next_tv).isEnabled)
        assertNull(server.store.passwords[uid])
    }

    @Test
    fun aBoundUserChangesThePasswordUpToTheCode() {
        val phone = PhoneUtil.addCountryCode("2015550188", "US")
        signUpByPhone(server, phone)
        openSecurity(phone).findViewById<View>(R.id.change_password_cl).performClick()

        val verCode = Robolectric.buildActivity(VerCodeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(verCode.isChangePassword == true)
        verCode.binding.verLayout.edit.setText(sentCode())
        assertEquals(phone, server.store.smsCodes.keys.single())
        assertFalse(verCode.binding.doneTv.isEnabled)
    }

    @Test
    fun aBoundUserChangesTheNumberUpToTheCode() {
        val phone = PhoneUtil.addCountryCode("2015550166", "US")
        signUpByPhone(server, phone)
        openSecurity(phone).findViewById<View>(R.id.phone_number_cl).performClick()

        val change = Robolectric.buildActivity(ChangePhoneNumberActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(phone, change.phoneNumber)
        change.binding.changePhoneNumberCl.performClick()
        var next: android.content.Intent? = null
        idleUntil { next = shadowOf(app).nextStartedActivity; next != null }
        val verCode = Robolectric.buildActivity(VerCodeActivity::class.java, next).setup().get()
        verCode.binding.verLayout.edit.setText(sentCode())
        assertEquals(phone, server.store.smsCodes.keys.single())
        assertFalse(verCode.binding.doneTv.isEnabled)
    }
}
