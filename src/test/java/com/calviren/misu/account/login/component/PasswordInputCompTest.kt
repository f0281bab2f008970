/*
 * Builds the password input layout in a bare FragmentActivity and hands it to PasswordInputComp
 * along with a plain View as the button. It then types into the field, reads the button's enabled
 * state, and calls the component's own length check.
 */
package com.calviren.misu.account.login.component

import android.app.Application
import android.view.View
import account.binding.PasswordInputBinding
import androidx.fragment.app.FragmentActivity
import com.calviren.misu.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The password field of the phone sign-in screens: the button waits for 6 characters; a password has 6 to 12. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasswordInputCompTest {

    @Test
    fun buttonWaitsForSixCharactersAndPasswordsStopAtTwelve() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val binding = PasswordInputBinding.bind(activity.layoutInflater.inflate(R.layout.account_layout_password_input, null))
        val button = View(activity)
        // attach() is called before any text is set, so the edits below reach the component.
        val comp = PasswordInputComp(activity, binding, button).apply { attach() }

        // Five characters, one short of the six the button waits for.
        binding.passwordEdit.setText("12345")
        assertFalse(button.isEnabled)
        binding.passwordEdit.setText("123456")
        assertTrue(button.isEnabled)
        // getPasswordText() reads back the six characters just typed, which sit at the low end of
        // the accepted range.
        assertTrue(comp.isValidPassword(comp.getPasswordText()))
        // Thirteen characters is one past the twelve a password may have, so the check fails.
        assertFalse(comp.isValidPassword("1234567890123"))
    }
}
