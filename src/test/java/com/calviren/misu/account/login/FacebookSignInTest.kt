package com.calviren.misu.account.login

import android.os.Looper
import android.view.View
import app.result.Result2
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.R
import com.calviren.misu.account.constant.AccountLoginAuthCancelError
import com.calviren.misu.account.register.RegisterProfileActivity
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** Facebook sign-in from the login screen's button: the provider's token opens an account on the server; a cancel stays a cancel. */
@RunWith(RobolectricTestRunner::class)
class FacebookSignInTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() {
        LoginManager.setAccount(null)
        server.shutdown()
    }

    @Test
    fun aFacebookAccountSignsUpANewUser() {
        // an earlier login screen, whose Facebook sign-in was cancelled, is still there
        val stale = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        stale.findViewById<View>(R.id.fb_login_btn).performClick()
        idleUntil { stale.loginViewModelLazy.authResultLiveData.value != null }

        LoginManager.setAccount(AccessToken("fb-token-1", "app", "fb-user-1", null, null, null, null, null, null, null))
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.fb_login_btn).performClick()

        assertEquals(RegisterProfileActivity::class.java.name, nextScreen(screen).component?.className)
        val settled = System.currentTimeMillis() + 500
        idleUntil { System.currentTimeMillis() > settled }
        assertEquals(1, server.store.sessions.size) // the sign-in answered its own screen only: the earlier one signed in no one
        assertEquals(server.store.thirdParty.getValue("facebook:fb-token-1"), AppPref.uid)
        // the sign-up's registration stat ran on the shared background thread, which still runs the next task
        var ran = false
        Dispatcher.postTask { ran = true }
        idleUntil { ran }
    }

    @Test
    fun aCancelledFacebookSignInIsACancel() {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(screen.window.decorView)) // the login screen: every control shows
        screen.findViewById<View>(R.id.fb_login_btn).performClick()

        idleUntil { screen.loginViewModelLazy.authResultLiveData.value != null }
        assertTrue((screen.loginViewModelLazy.authResultLiveData.value!!.second as Result2.Failure).error is AccountLoginAuthCancelError)
    }
}
