package com.calviren.misu.account.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.misu.R
import com.calviren.misu.account.login.phone.PhoneInputActivity
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The phone screen (account/phone/input, as [opened]) with [number] typed and confirmed, an Indian number (its country with no SIM):
 * the screen it opens.
 */
internal fun enterPhoneNumber(number: String, opened: Intent? = null): Intent {
    val input = Robolectric.buildActivity(PhoneInputActivity::class.java, opened).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(emptyList<String>(), emptyControls(input.window.decorView)) // the phone screen: every control shows
    input.findViewById<EditText>(R.id.phone_edit).setText(number)
    input.findViewById<View>(R.id.login_button).performClick()
    idleUntil { input.supportFragmentManager.findFragmentByTag("PhoneConfirmDialog") != null }
    (input.supportFragmentManager.findFragmentByTag("PhoneConfirmDialog") as CommonDialog).onPositive!!.invoke()
    return nextScreen(input)
}

/** The next screen [from] opens, past the system's permission prompts. */
internal fun nextScreen(from: Activity): Intent {
    var next: Intent? = null
    idleUntil {
        next = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
        next != null
    }
    return next!!
}
