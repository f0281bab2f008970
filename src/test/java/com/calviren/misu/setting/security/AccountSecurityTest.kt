package com.calviren.misu.setting.security

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.countdown.CountdownManager
import app.setting.blacklist.data.SettingItemData
import app.util.PhoneUtil
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.setting.R
import com.calviren.misu.setting.SettingActivity
import com.calviren.misu.setting.data.SettingItemType
import com.calviren.misu.setting.security.changepassword.ChangePasswordActivity
import com.calviren.misu.setting.security.password.SetAccountPasswordActivity
import com.calviren.misu.setting.security.phone.BindPhoneNumberActivity
import com.calviren.misu.setting.security.phone.ChangePhoneNumberActivity
import com.calviren.misu.setting.security.phone.ChangePhoneNumberCheckActivity
import com.calviren.misu.setting.security.vercode.VerCodeActivity
import com.calviren.misu.signIn
import com.calviren.misu.signUpByPhone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.time.Duration

/**
 * Account security (/security, from the settings hub): binding a number with a password, changing the password and
 * changing the number, each through its screens with the code the stand-in sends, until the server holds the change.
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

    /** The screen the last one started, once it has started one. */
    private fun <T : Activity> next(type: Class<T>): T {
        var intent: Intent? = null
        idleUntil { intent = shadowOf(app).nextStartedActivity; intent != null }
        assertEquals(type.name, intent!!.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The code the stand-in sent to [phone] (the SMS the user reads). */
    private fun sentCode(phone: String): String {
        idleUntil { server.store.smsCodes[phone] != null }
        return server.store.smsCodes.getValue(phone)
    }

    /** The code screen takes [code] and goes on. */
    private fun VerCodeActivity.enter(code: String) {
        binding.verLayout.edit.setText(code)
        binding.doneTv.performClick()
    }

    @Test
    fun anUnboundUserBindsANumberAndSetsAPassword() {
        val uid = signIn(server)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("us")
        openSecurity(null).findViewById<View>(R.id.phone_number_cl).performClick()

        val bind = next(BindPhoneNumberActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(bind.window.decorView)) // the number screen: every control shows
        bind.findViewById<EditText>(R.id.edit).setText("2015550123")
        bind.findViewById<View>(R.id.next_tv).performClick()
        val setPassword = next(SetAccountPasswordActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(setPassword.window.decorView)) // the password screen: every control shows
        val phone = setPassword.phone!!
        setPassword.findViewById<View>(R.id.ver_layout).findViewById<EditText>(R.id.edit).setText(sentCode(phone))
        setPassword.findViewById<EditText>(R.id.password_edit).setText("secret12")
        setPassword.findViewById<View>(R.id.next_tv).performClick()

        next(AccountSecurityActivity::class.java)
        assertEquals(uid, server.store.phones[phone])
        assertEquals("secret12", server.store.passwords[uid])
    }

    @Test
    fun aBoundUserChangesThePassword() {
        val phone = PhoneUtil.addCountryCode("2015550188", "US")
        val uid = signUpByPhone(server, phone)
        val security = openSecurity(phone)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(security.window.decorView)) // the security page: every control shows
        security.findViewById<View>(R.id.change_password_cl).performClick()

        val verCode = next(VerCodeActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(verCode.window.decorView)) // the code screen: every control shows
        verCode.enter(sentCode(phone))
        val change = next(ChangePasswordActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(change.window.decorView)) // the new password screen: every control shows
        change.findViewById<EditText>(R.id.password_edit).setText("secret34")
        change.findViewById<View>(R.id.next_tv).performClick()

        next(AccountSecurityActivity::class.java)
        assertEquals("secret34", server.store.passwords[uid])
    }

    @Test
    fun aBoundUserChangesTheNumber() {
        val phone = PhoneUtil.addCountryCode("2015550166", "US")
        val uid = signUpByPhone(server, phone)
        server.store.phones[PhoneUtil.addCountryCode("2015550199", "US")] = server.store.createUser().uid // another account's, signed in by phone
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("us")
        openSecurity(phone).findViewById<View>(R.id.phone_number_cl).performClick()

        val change = next(ChangePhoneNumberActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(change.window.decorView)) // the number change screen: every control shows
        change.binding.changePhoneNumberCl.performClick()
        val oldCode = next(VerCodeActivity::class.java)
        oldCode.enter(sentCode(phone))
        val check = next(ChangePhoneNumberCheckActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(check.window.decorView)) // the new number screen: every control shows
        check.findViewById<EditText>(R.id.edit).setText("2015550199") // the other account's number is refused
        check.findViewById<View>(R.id.next_tv).performClick()
        idleUntil { check.supportFragmentManager.findFragmentByTag("accountHasBind") != null }
        check.findViewById<EditText>(R.id.edit).setText("2015550177")
        check.findViewById<View>(R.id.next_tv).performClick()
        val newCode = next(VerCodeActivity::class.java)
        // the first code's countdown still runs: the user waits it out and asks again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        newCode.binding.verLayout.sendTv.performClick()
        val newPhone = newCode.phoneNumber!!
        assertEquals(PhoneUtil.addCountryCode("2015550177", "US"), newPhone) // the sign-in's form of the number
        newCode.enter("%04d".format((sentCode(newPhone).toInt() + 1) % 10000)) // a wrong code
        idleUntil { (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString() == app.getString(R.string.setting_invalid_verification_code) }
        newCode.enter(sentCode(newPhone))

        next(AccountSecurityActivity::class.java)
        assertEquals(uid, server.store.phones[newPhone])
        assertNull(server.store.phones[phone])
    }
}
