package com.calviren.misu.account.login

import android.app.Activity
import android.os.Looper
import app.result.Result2
import com.calviren.misu.account.constant.AccountLoginAuthCancelError
import com.calviren.misu.account.login.data.ThirdType
import com.calviren.misu.account.login.viewmodel.LoginViewModel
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

/** Facebook sign-in: the provider's token opens an account on the server; a cancel stays a cancel. */
@RunWith(RobolectricTestRunner::class)
class FacebookSignInTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() {
        LoginManager.setAccount(null)
        server.shutdown()
    }

    @Test
    fun facebookTokenSignsInAndCancelIsReported() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewModel = LoginViewModel()

        viewModel.startThirdPartyAuth(ThirdType.FB, activity)
        assertTrue(await(viewModel) { it.second is Result2.Failure }.let { (it.second as Result2.Failure).error is AccountLoginAuthCancelError })

        LoginManager.setAccount(AccessToken("fb-token-1", "app", "fb-user-1", null, null, null, null, null, null, null))
        viewModel.startThirdPartyAuth(ThirdType.FB, activity)
        val signedIn = await(viewModel) { it.second is Result2.Success }.second as Result2.Success
        assertEquals(server.store.thirdParty.getValue("facebook:fb-token-1"), signedIn.data.userInfo.uid)
    }

    private fun await(viewModel: LoginViewModel, done: (Triple<ThirdType, Result2<*>, *>) -> Boolean) =
        (0 until 500).firstNotNullOfOrNull {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.authResultLiveData.value?.takeIf(done) ?: null.also { Thread.sleep(10) }
        } ?: error("no answer")
}
