/*
 * Drives the profile step the way a user would. It signs up, marks the account as needing
 * registration, opens RegisterProfileActivity and works its gender fragment plus the country and
 * language sheets that fragment opens as child fragments. The sheet helper waits for a child sheet
 * to get its view before returning it. emptyControls checks each screen only after the main looper
 * is idled. Results are read back from the server store, so the checks cover the request as well
 * as the UI. The second test loads the server's country list through the login screen first, then
 * reads the country sheet's first row.
 */
package com.calviren.misu.account.register

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.country.CountryInfo
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.account.data.MisuLanguage
import com.calviren.misu.account.login.LoginActivity
import com.calviren.misu.account.login.countryselect.data.CountryUtil
import com.calviren.misu.account.register.country.CountrySelectFragment
import app.util.PhoneUtil
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.account.register.language.LanguageSelectFragment
import com.calviren.misu.emptyControls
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
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The new user's profile step (/register): gender, country and content language reach the server. */
@RunWith(RobolectricTestRunner::class)
class RegisterProfileTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    /** The sheet of type [T] that [step] shows, once it has its view. */
    private inline fun <reified T : Fragment> sheet(step: Fragment): T {
        // Clicks open the sheet asynchronously, so this waits for it to exist with a view;
        // single() then fails if two sheets of the type were added.
        idleUntil { step.childFragmentManager.fragments.any { it is T && it.view != null } }
        return step.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    @Test
    fun newUserSavesGenderCountryAndLanguage() {
        val phone = PhoneUtil.addCountryCode("2015550177", "US")
        val uid = signUpByPhone(server, phone)
        // Set after sign-up so the profile activity treats the user as new; the test later waits
        // for it to turn false as the sign the profile was saved.
        AppPref.needRegister = true

        val activity = Robolectric.buildActivity(RegisterProfileActivity::class.java).setup().get()
        val step = activity.supportFragmentManager.fragments.filterIsInstance<GenderSelectFragment>().single()
        val view = step.requireView()
        // Idled so pending posts render before emptyControls inspects the views.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(view)) // the gender step: every control shows
        // The finish button is disabled before any choice is made.
        assertFalse(view.findViewById<android.view.View>(com.calviren.misu.R.id.finish_btn).isEnabled)

        // the country sheet, then the language sheet, which lists the server's languages
        server.store.languages += mapOf("languageCode" to "ar", "icon" to "", "language" to "Arabic", "languageDesc" to "Arabic")
        view.findViewById<android.view.View>(com.calviren.misu.R.id.country_cl).performClick()
        val countries = sheet<CountrySelectFragment>(step)
        val countryList = countries.requireView().findViewById<RecyclerView>(com.calviren.misu.R.id.recycler_view).adapter as MultiTypeListAdapter<*>
        // The list fills from an async load; selecting before then would find no EG entry.
        idleUntil { countryList.currentList.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(countries.requireView())) // the country sheet: every control shows
        // Calls the sheet's handler directly with the EG entry instead of clicking its row.
        countries.onCountrySelect(countryList.currentList.map { it as CountryInfo }.first { it.countryCode == "EG" })
        view.findViewById<android.view.View>(com.calviren.misu.R.id.language_cl).performClick()
        val languages = sheet<LanguageSelectFragment>(step)
        val languageList = languages.requireView().findViewById<RecyclerView>(com.calviren.misu.R.id.recycler_view).adapter as MultiTypeListAdapter<*>
        idleUntil { languageList.currentList.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(languages.requireView())) // the language sheet: every control shows
        // single() expects the sheet to list exactly one language, the one added to the store
        // above.
        languages.onLanguageSelect(languageList.currentList.single() as MisuLanguage)
        // The selection reaches the sheet's own finish button asynchronously, so the click waits
        // for it to enable.
        idleUntil { languages.requireView().findViewById<android.view.View>(com.calviren.misu.R.id.finish_btn).isEnabled }
        languages.requireView().findViewById<android.view.View>(com.calviren.misu.R.id.finish_btn).performClick()
        // This choice is expected to reach the server as gender 1, as checked below.
        view.findViewById<android.view.View>(com.calviren.misu.R.id.male_click_area).performClick()
        val finish = view.findViewById<android.view.View>(com.calviren.misu.R.id.finish_btn)
        assertTrue(finish.isEnabled)
        finish.performClick()

        // needRegister is cleared once the profile is saved, and by then the activity is
        // finishing.
        idleUntil { !AppPref.needRegister }
        assertTrue(activity.isFinishing)
        val user = server.store.user(uid)
        assertEquals(1, user.gender)
        assertEquals("EG", user.country)
        assertEquals("ar", user.contentLanguage)
    }

    @Test
    fun theCountrySheetNamesTheCountriesOfTheServersList() {
        // Cleared so the wait below only passes once the login screen has loaded the list again.
        CountryUtil.countryList = emptyList()
        Robolectric.buildActivity(LoginActivity::class.java).setup() // the login screen loads the server's countries
        idleUntil { CountryUtil.countryList.isNotEmpty() }
        signUpByPhone(server, PhoneUtil.addCountryCode("2015550178", "US"))
        AppPref.needRegister = true

        val activity = Robolectric.buildActivity(RegisterProfileActivity::class.java).setup().get()
        val step = activity.supportFragmentManager.fragments.filterIsInstance<GenderSelectFragment>().single()
        step.requireView().findViewById<android.view.View>(com.calviren.misu.R.id.country_cl).performClick()
        val list = sheet<CountrySelectFragment>(step).requireView().findViewById<RecyclerView>(com.calviren.misu.R.id.recycler_view)
        // Waits until the RecyclerView has laid out at least one row, so getChildAt(0) exists.
        idleUntil { list.childCount > 0 }
        // The first row must name Ascension Island, the first entry expected from the server's
        // list.
        assertEquals("Ascension Island", list.getChildAt(0).findViewById<TextView>(com.calviren.misu.R.id.country_name_tv).text.toString())
    }
}
