package com.calviren.misu.account.register

import androidx.core.os.bundleOf
import app.util.PhoneUtil
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.account.register.language.LanguageSelectFragment
import com.calviren.misu.idleUntil
import com.calviren.misu.signUpByPhone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** The new user's profile step (/register): gender, country and content language reach the server. */
@RunWith(RobolectricTestRunner::class)
class RegisterProfileTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun newUserSavesGenderCountryAndLanguage() {
        val phone = PhoneUtil.addCountryCode("2015550177", "US")
        val uid = signUpByPhone(server, phone)
        AppPref.needRegister = true

        val activity = Robolectric.buildActivity(RegisterProfileActivity::class.java).setup().get()
        val step = activity.supportFragmentManager.fragments.filterIsInstance<GenderSelectFragment>().single()
        val view = step.requireView()
        assertFalse(view.findViewById<android.view.View>(com.calviren.misu.R.id.finish_btn).isEnabled)

        // what the country and language sheets hand back
        step.childFragmentManager.setFragmentResult("requestKey", bundleOf("countryCode" to "EG"))
        step.childFragmentManager.setFragmentResult("requestKey", bundleOf(
            LanguageSelectFragment.LANGUAGE_CODE to "ar", LanguageSelectFragment.LANGUAGE_NAME to "Arabic"))
        view.findViewById<android.view.View>(com.calviren.misu.R.id.male_click_area).performClick()
        val finish = view.findViewById<android.view.View>(com.calviren.misu.R.id.finish_btn)
        assertTrue(finish.isEnabled)
        finish.performClick()

        idleUntil { !AppPref.needRegister }
        assertTrue(activity.isFinishing)
        val user = server.store.user(uid)
        assertEquals(1, user.gender)
        assertEquals("EG", user.country)
        assertEquals("ar", user.contentLanguage)
    }
}
