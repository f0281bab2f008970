package com.calviren.misu

import android.content.Intent
import android.os.Looper
import android.os.Process
import android.view.View
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.account.login.LoginActivity
import com.calviren.misu.ui.home.HomeFragment
import com.calviren.misu.profile.me.MeFragment
import com.google.android.material.tabs.TabLayout
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StartTest {
    @After
    fun stop() = StartApp.server!!.shutdown()

    @Test
    fun splashGivesWayToLoginWhenNoOneIsSignedIn() {
        // The stored flags start empty in each test; AppPref's cached copy lives as long as the JVM.
        val main = StartApp.launch {
            AppPref.cachedLogin = false
            AppPref.isEnableETP = true // the policy agreed on an earlier run
        }
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fl_content) is SplashFragment)

        val next = StartApp.awaitNextActivity(main)

        assertEquals(LoginActivity::class.java.name, next?.component?.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun theFirstRunAsksForThePolicyConsent() {
        val main = StartApp.launch { AppPref.cachedLogin = false }
        StartApp.agreeToPolicy(main)

        assertEquals(LoginActivity::class.java.name, StartApp.awaitNextActivity(main)?.component?.className)
        assertTrue(AppPref.isEnableETP)
    }

    @Test
    fun decliningThePolicyTwiceEndsTheApp() {
        val main = StartApp.launch { AppPref.cachedLogin = false }
        val consent = StartApp.policyConsent(main)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(consent.requireView())) // the policy consent: every control shows
        consent.requireView().findViewById<View>(R.id.reject_tv).performClick()
        idleUntil { consent.childFragmentManager.findFragmentByTag("policyRetainDialog")?.view != null }
        assertEquals(emptyList<String>(), emptyControls(consent.childFragmentManager.findFragmentByTag("policyRetainDialog")!!.requireView())) // the retain dialog: every control shows
        consent.childFragmentManager.findFragmentByTag("policyRetainDialog")!!.requireView().findViewById<View>(R.id.cancel_tv).performClick()

        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertFalse(AppPref.isEnableETP)
    }

    @Test
    fun splashGivesWayToTheHomeTabsWithAStoredSession() {
        val main = launchSignedIn()

        val home = main.supportFragmentManager.findFragmentById(R.id.fl_content) as HomeFragment
        val tabs = home.requireView().findViewById<TabLayout>(R.id.tl_tab)
        assertEquals(listOf("Party", "Message", "Me"), (0 until tabs.tabCount).map { tabs.getTabAt(it)?.text.toString() })
        tabs.getTabAt(2)!!.select() // the Me tab opens /me
        idleUntil { home.childFragmentManager.fragments.any { it is MeFragment } }
        assertFalse(main.isFinishing)
    }

    @Test
    fun eachNewIntentOpensItsOwnRoomListTab() {
        val main = launchSignedIn()
        idleUntil { main.findViewById<ViewPager2>(R.id.room_list_view_page) != null }
        val pages = main.findViewById<ViewPager2>(R.id.room_list_view_page)

        // as a notification or a link to /main with a room tab index brings the running app forward
        main.handleNewIntent(Intent().putExtra("extra_room_tab_index", "2"))
        idleUntil { pages.currentItem == 2 }
        main.handleNewIntent(Intent().putExtra("extra_room_tab_index", "0"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, pages.currentItem)
    }

    /** Starts the app with a stored session and waits for the home tabs. */
    private fun launchSignedIn(): MainActivity {
        val main = StartApp.launch {
            // What a sign-in leaves: the stored flags and their cached copies (AppPref asks writers for both).
            AppPref.isLogin = true
            AppPref.cachedLogin = true
            AppPref.needRegister = false
            AppPref.isEnableETP = true
        }
        StartApp.awaitNextActivity(main) { main.supportFragmentManager.findFragmentById(R.id.fl_content) is HomeFragment }
        return main
    }
}
