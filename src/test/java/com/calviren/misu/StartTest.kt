package com.calviren.misu

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StartTest {

    @Test
    fun splashGivesWayWhenNoOneIsSignedIn() {
        val main = StartApp.launch()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fl_content) is SplashFragment)

        StartApp.awaitNextActivity(main)

        // No session: once the splash runs out MainActivity routes to "/login" and finishes; the
        // login screen itself opens once its route table is in the build.
        assertTrue(main.isFinishing)
    }
}
