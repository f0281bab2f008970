/*
 * Registers an Indian number on the server with a known old password and enters it through the
 * phone screens to reach PhoneLoginActivity. From there, forget_password opens VerifyCodeActivity
 * and then SetPasswordActivity, each built from the intent the screen before it started. The SMS
 * code is read back from the server store after the send button, typed in, and the new password is
 * checked by polling the server's passwords map for the same uid.
 */
package com.calviren.misu.account.login

import android.os.Looper
import android.view.View
import android.widget.EditText
import app.util.PhoneUtil
import com.calviren.misu.R
import com.calviren.misu.account.login.password.SetPasswordActivity
import com.calviren.misu.account.login.phone.PhoneLoginActivity
import com.calviren.misu.account.login.verifycode.VerifyCodeActivity
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** Forgotten password: from the password screen, the SMS code signs the number's owner in, who then sets a new password. */
@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun smsCodeLetsTheOwnerSetANewPassword() {
        // The store's phones and smsCodes maps are keyed by the number with its country code, so
        // the key is built the same way as the test expects the app to send it.
        val phone = PhoneUtil.addCountryCode("9876543212", "IN")
        val uid = server.store.createUser().uid
        server.store.phones[phone] = uid
        server.store.passwords[uid] = "oldpass1"
        val login = Robolectric.buildActivity(PhoneLoginActivity::class.java, enterPhoneNumber("9876543212")).setup().get()

        login.findViewById<View>(R.id.forget_password).performClick()
        val code = Robolectric.buildActivity(VerifyCodeActivity::class.java, nextScreen(login)).setup().get()
        code.findViewById<View>(R.id.send_button).performClick()
        // Sending is asynchronous, so the code exists in the store only once the request has
        // reached the server.
        idleUntil { server.store.smsCodes[phone] != null }
        // No submit tap follows; the next line takes the screen that was started once the code was
        // typed.
        code.findViewById<EditText>(R.id.verify_code_edit).setText(server.store.smsCodes[phone])
        val setPassword = Robolectric.buildActivity(SetPasswordActivity::class.java, nextScreen(code)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(setPassword.window.decorView)) // the new password screen: every control shows
        setPassword.findViewById<EditText>(R.id.password_edit).setText("newpass2")
        setPassword.findViewById<View>(R.id.next_button).performClick()

        // The reset succeeds only when the same uid's entry changes from "oldpass1" to the new
        // password.
        idleUntil { server.store.passwords[uid] == "newpass2" }
    }
}
