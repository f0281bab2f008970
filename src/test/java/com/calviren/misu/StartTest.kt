package com.calviren.misu

import com.calviren.misu.account.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashGivesWayToLoginWhenNoOneIsSignedIn() {
        val main = StartApp.launch()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fl_content) is SplashFragment)

        val next = StartApp.awaitNextActivity(main)

        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertTrue(main.isFinishing)
    }
}
