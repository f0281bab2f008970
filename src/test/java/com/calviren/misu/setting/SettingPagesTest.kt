package com.calviren.misu.setting

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.route.Router
import app.setting.blacklist.data.SettingItemData
import app.util.PhoneUtil
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.calviren.misu.setting.data.SettingItemType
import com.calviren.misu.setting.feedback.FeedbackActivity
import com.calviren.misu.setting.language.ChooseLanguageActivity
import com.calviren.misu.signIn
import com.calviren.misu.signUpByPhone
import com.calviren.misu.texts
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import profile.module.ProfileModule
import server.StandInServer

/** The settings' own pages: content language (/language), feedback (its row, /feedback) and the version row (this build's version, and its update check). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SettingPagesTest {
    private val server = StandInServer().start().pointApp()
    private val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server

    @After
    fun stop() = server.shutdown()

    @Test
    fun aContentLanguageChosenIsSavedForTheUser() {
        val phone = PhoneUtil.addCountryCode("2015550177", "US")
        signUpByPhone(server, phone)
        for ((code, name) in listOf("en" to "English", "hi" to "Hindi")) {
            server.store.languages += mapOf("languageCode" to code, "icon" to "", "language" to name, "languageDesc" to name)
        }

        // extra_content true switches the screen to content language. DisplayLanguageTest opens it
        // without this extra.
        Router.buildRequest(app, "/language").putBoolean("extra_content", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigate()
        val screen = Robolectric.buildActivity(ChooseLanguageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val choices = screen.findViewById<RecyclerView>(R.id.rv_choice)
        // The language rows appear only after the server's list arrives, so the test waits for row
        // 1 to be bound.
        idleUntil { choices.findViewHolderForAdapterPosition(1) != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(screen.window.decorView)) // the content language screen: every control shows
        choices.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        screen.findViewById<View>(R.id.tv_save).performClick()
        // In content mode, saving finishes the screen; the test waits for that before reading the
        // server.
        idleUntil { screen.isFinishing }
        // The signed-up user's uid is read from ProfileModule's current user, since
        // signUpByPhone's result is not kept here.
        assertEquals("hi", server.store.user(ProfileModule.getCurrentUser()!!.uid).contentLanguage)
    }

    @Test
    fun feedbackSentReachesTheServer() {
        signIn(server)
        // Calls the row handler directly with a Feedback item instead of tapping a list row. The
        // intent it starts is then read from the application's shadow.
        Robolectric.buildActivity(SettingActivity::class.java).setup().get().onItemClick(SettingItemData(SettingItemType.Feedback, 0, ""))
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(screen.window.decorView)) // the feedback screen: every control shows
        screen.findViewById<EditText>(R.id.et_problem_desc).setText("The room froze twice")
        screen.findViewById<View>(R.id.btn_complete).performClick()
        // The feedback screen finishes once the send completes, so the report can be checked right
        // after.
        idleUntil { screen.isFinishing }
        // Each report pairs a request path with its body; the typed text must be in the body of a
        // "user/feedback" request.
        assertTrue(server.store.reports.any { (path, body) -> path == "user/feedback" && "The room froze twice" in body })
    }

    @Test
    fun theVersionRowOffersANewerVersion() {
        signIn(server)
        // The update config is read from configInfo under "app_update", here with versionCode 300.
        server.store.configInfo["app_update"] = """{"versionCode":300,"title":"Misu 3","desc":"Faster rooms"}"""
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // the version row shows this build's version name
        val rows = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Finds the version row's position in the adapter's items; indexOfFirst gives -1 if no
        // such row exists.
        val version = (rows.adapter as MultiTypeAdapter).items.indexOfFirst { (it as SettingItemData).type == SettingItemType.CurrentVersion }
        // A row off screen has no view holder, so the list scrolls to it first.
        rows.scrollToPosition(version)
        idleUntil { rows.findViewHolderForAdapterPosition(version)?.itemView?.let { "2.6.6" in texts(it) } == true }
        // The test expects this click, with the app_update config above, to add the fragment
        // tagged "updateDialog".
        screen.onItemClick(SettingItemData(SettingItemType.CurrentVersion, 0, ""))
        idleUntil { screen.supportFragmentManager.findFragmentByTag("updateDialog") != null }
    }
}
