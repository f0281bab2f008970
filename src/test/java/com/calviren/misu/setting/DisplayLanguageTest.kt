/*
 * Signs up a phone user and seeds two languages on the server. It then opens /language without
 * extra_content, picks the second row and saves. The test waits until the save starts
 * MainActivity. Then it checks the server user's displayLanguage and the process locale.
 */
package com.calviren.misu.setting

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.locale.LocaleManager
import app.route.Router
import app.util.PhoneUtil
import com.calviren.frame.locale.language.languageManager
import com.calviren.misu.MainActivity
import com.calviren.misu.idleUntil
import com.calviren.misu.setting.language.ChooseLanguageActivity
import com.calviren.misu.signUpByPhone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import server.StandInServer

/** The display language (/language without extra_content): saved for the user, the app's locale, and home rebuilt. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DisplayLanguageTest {
    private val server = StandInServer().start().pointApp()
    private val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server

    @After
    fun stop() {
        // Puts the locale back to English, so later tests in this process do not start in Hindi.
        languageManager.updateLocale(LocaleManager.CONSTANTS.english) // the process keeps its locale
        server.shutdown()
    }

    @Test
    fun aDisplayLanguageChosenIsSavedAndTheHomeIsRebuilt() {
        val phone = PhoneUtil.addCountryCode("2015550178", "US")
        val uid = signUpByPhone(server, phone)
        for ((code, name) in listOf("en" to "English", "hi" to "Hindi")) {
            // Entries are appended in order, so row 1 is Hindi, the "hi" that both assertions
            // expect.
            server.store.languages += mapOf("languageCode" to code, "icon" to "", "language" to name, "languageDesc" to name)
        }

        // The request starts from the application context rather than an activity, which Android
        // allows only with FLAG_ACTIVITY_NEW_TASK.
        Router.buildRequest(app, "/language").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigate()
        val screen = Robolectric.buildActivity(ChooseLanguageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val choices = screen.findViewById<RecyclerView>(R.id.rv_choice)
        // The rows are bound only after the language list arrives from the server.
        idleUntil { choices.findViewHolderForAdapterPosition(1) != null }
        choices.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        screen.findViewById<View>(R.id.tv_save).performClick()
        // Saving a display language is expected to start MainActivity, so the test waits for that
        // start before it checks the stored values.
        idleUntil { shadowOf(screen).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        assertEquals("hi", server.store.user(uid).displayLanguage)
        assertEquals("hi", languageManager.currentLocale.language)
    }
}
