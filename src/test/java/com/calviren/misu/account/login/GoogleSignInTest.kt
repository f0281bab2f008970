/*
 * Runs Google sign-in twice from LoginActivity's button. With Play services marked absent, the
 * view model's auth result is a Failure carrying AccountLoginAuthError. With the services present
 * and an account set on GoogleSignInClient, the click first starts Google's sign-in intent and
 * then RegisterProfileActivity. The server's thirdParty map, keyed by "google:" plus the account's
 * id token, must hold the uid the app stored in AppPref. The After step puts both static settings
 * back and shuts the server down.
 */
package com.calviren.misu.account.login

import android.view.View
import app.result.Result2
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.R
import com.calviren.misu.account.constant.AccountLoginAuthError
import com.calviren.misu.account.register.RegisterProfileActivity
import com.calviren.misu.idleUntil
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.GoogleApiAvailabilityLight
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/**
 * Google sign-in from the login screen's button: without Play services the sign-in reports an auth error; with them, the
 * account chosen on Google's sign-in screen (its answer comes back through onActivityResult) opens an account on the server.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {
    /**
     * Built with each test instance, so every test method gets its own server, and pointApp runs
     * before any activity is built.
     */
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() {
        // GoogleSignInClient and GoogleApiAvailabilityLight keep these settings statically across
        // tests; resetting to no account and no Play services gives the next test the state that
        // this test's first half expects.
        GoogleSignInClient.setAccount(null)
        GoogleApiAvailabilityLight.setPlayServicesPresent(false)
        server.shutdown()
    }

    @Test
    fun theIdTokenOfTheChosenAccountSignsIn() {
        // Play services are still absent here, so this click must end in an auth error rather than
        // open Google's screen.
        val without = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        without.findViewById<View>(R.id.google_login_btn).performClick()
        idleUntil { without.loginViewModelLazy.authResultLiveData.value != null }
        assertTrue((without.loginViewModelLazy.authResultLiveData.value!!.second as Result2.Failure).error is AccountLoginAuthError)

        GoogleApiAvailabilityLight.setPlayServicesPresent(true)
        // expirationTime is an epoch time in seconds, one hour (3600) from now, so the account's
        // token has not expired when the app reads it.
        GoogleSignInClient.setAccount(GoogleSignInAccount.zab(
            """{"id":"g-1","tokenId":"google-id-token-1","email":"a@example.com","expirationTime":${System.currentTimeMillis() / 1000 + 3600},
               "obfuscatedIdentifier":"g-1","grantedScopes":[]}"""
        ))
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.google_login_btn).performClick()

        // nextScreen takes started intents in order, so this call gets Google's sign-in intent and
        // the next call gets the screen opened after its answer.
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", nextScreen(screen).action) // Google's sign-in screen, which answers
        assertEquals(RegisterProfileActivity::class.java.name, nextScreen(screen).component?.className)
        assertEquals(server.store.thirdParty.getValue("google:google-id-token-1"), AppPref.uid)
    }
}
