package com.calviren.misu.account.login

import android.app.Activity
import android.content.Intent
import app.result.Result2
import com.calviren.misu.account.constant.AccountLoginAuthError
import com.calviren.misu.account.login.data.LoginResult
import com.calviren.misu.account.login.data.ThirdType
import com.calviren.misu.account.login.viewmodel.LoginViewModel
import com.calviren.misu.idleUntil
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/**
 * Google sign-in: without Play services the sign-in reports an auth error; the account the Google
 * sign-in screen hands back (its result, as onActivityResult brings it) opens an account on the server.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theIdTokenOfTheChosenAccountSignsIn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewModel = LoginViewModel()

        viewModel.startThirdPartyAuth(ThirdType.GOOGLE, activity)
        idleUntil { viewModel.authResultLiveData.value != null }
        assertTrue((viewModel.authResultLiveData.value!!.second as Result2.Failure).error is AccountLoginAuthError)

        // The sign-in screen's answer (request code 1002): the account with its id token.
        val account = GoogleSignInAccount.zab(
            """{"id":"g-1","tokenId":"google-id-token-1","email":"a@example.com","expirationTime":${System.currentTimeMillis() / 1000 + 3600},
               "obfuscatedIdentifier":"g-1","grantedScopes":[]}"""
        )
        viewModel.onAuthActivityResult(1002, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        idleUntil { viewModel.authResultLiveData.value?.second is Result2.Success }
        val signedIn = viewModel.authResultLiveData.value!!.second as Result2.Success<*>
        assertEquals(server.store.thirdParty.getValue("google:google-id-token-1"), (signedIn.data as LoginResult).userInfo.uid)
    }
}
