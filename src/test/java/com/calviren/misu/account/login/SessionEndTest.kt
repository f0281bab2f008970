package com.calviren.misu.account.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.result.Result2
import app.util.PhoneUtil
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.account.constant.AccountBannedError
import com.calviren.misu.account.data.UserKickReason
import com.calviren.misu.account.login.countryselect.data.CountryUtil
import com.calviren.misu.account.login.data.GetVerifyCodeReason
import com.calviren.misu.account.login.manager.getLoginManager
import com.calviren.misu.account.login.viewmodel.LoginViewModel
import com.calviren.misu.account.stat.AccountLoginStatEvent
import com.calviren.misu.await
import com.calviren.misu.idleUntil
import com.calviren.misu.setting.SettingActivity
import com.calviren.misu.R
import com.calviren.misu.account.R as AccountR
import com.calviren.misu.profile.data.ReportReason
import com.calviren.misu.signUpByPhone
import app.resource.ResourceUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import profile.module.ProfileModule
import server.AccountCalls
import server.Session
import server.StandInServer

/** The server ends a session: an expired token is renewed, a revoked one signs out; a ban it pushes signs out, shows its reason and bars sign-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SessionEndTest {
    private val server = StandInServer().start().pointApp()
    private val app = ApplicationProvider.getApplicationContext<Application>() // App starts, pointed at the server

    @After
    fun stop() = server.shutdown()

    /** The login screen the app opens (from a background thread: the session ends there). */
    private fun loginStarted(): Intent {
        var next: Intent? = null
        idleUntil {
            next = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == LoginActivity::class.java.name }
            next != null
        }
        return next!!
    }

    /**
     * The login screen the app opened, built as the system would; its kick-out dialog's message. The screen's
     * country lists are loaded before the server stops (a request it stopped failed on the process-wide background thread).
     */
    private fun loginScreenDialog(intent: Intent): String {
        CountryUtil.countryList = emptyList()
        CountryUtil.mobileCountryList = emptyList()
        val screen = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        idleUntil { screen.supportFragmentManager.fragments.any { it is CommonDialog && it.view != null } }
        idleUntil { CountryUtil.countryList.isNotEmpty() && CountryUtil.mobileCountryList.isNotEmpty() }
        val dialog = screen.supportFragmentManager.fragments.first { it is CommonDialog } as CommonDialog
        return dialog.requireArguments().getCharSequence("message").toString()
    }

    @Test
    fun anExpiredTokenIsRenewedAndARevokedOneEndsOnTheLoginScreen() {
        val uid = signUpByPhone(server, PhoneUtil.addCountryCode("2015550181", "US"))
        val expired = AppPref.token
        server.store.sessions[expired] = server.store.sessions.getValue(expired).let { Session(it.token, it.refreshToken, uid, 0) }

        Robolectric.buildActivity(SettingActivity::class.java).setup() // its calls meet TOKEN_EXPIRE
        idleUntil { AppPref.cachedToken != expired } // the renewal stores the token, then its cached copy
        assertTrue(getLoginManager().isLoggedIn())
        assertNotEquals(expired, AppPref.token)

        server.store.sessions.clear() // revoked: no refresh
        Robolectric.buildActivity(SettingActivity::class.java).setup()
        val next = loginStarted()
        assertFalse(getLoginManager().isLoggedIn())
        assertEquals(UserKickReason.REASON_LOCAL_KICK_TOKEN_EXPIRE.value, next.getLongExtra("key_kick_out_reason", 0))
        loginScreenDialog(next)
    }

    @Test
    fun aBannedUserIsSignedOutShownTheReasonAndRefusedSignIn() {
        val phone = PhoneUtil.addCountryCode("2015550182", "US")
        val uid = signUpByPhone(server, phone)
        idleUntil { server.socket.isConnected(uid) } // a sign-in connects the socket
        Robolectric.buildActivity(Activity::class.java).setup() // the screen the user is on

        AccountCalls.ban(server, uid, "Banned for spam", ReportReason.ADS.value, server.store.now() + 2 * 3600_000L - 60_000L)
        val next = loginStarted()
        assertFalse(getLoginManager().isLoggedIn())
        assertNull(ProfileModule.getCurrentUser()) // the signed-out user is forgotten
        assertEquals(UserKickReason.REASON_LOCAL_KICK_BLOCK.value, next.getLongExtra("key_kick_out_reason", 0))
        assertEquals("Banned for spam", loginScreenDialog(next))

        val viewModel = LoginViewModel()
        runBlocking { getLoginManager().getVerifyCode(phone, GetVerifyCodeReason.REGISTER) }
        viewModel.phoneVerifyCodeRegister(phone, server.store.smsCodes.getValue(phone), "US", AccountLoginStatEvent.Reason.REGISTER, 0, 0)
        val refused = (await(viewModel.registerLiveData) as Result2.Failure).error
        assertTrue(refused is AccountBannedError)
        assertEquals(ResourceUtils.getString(AccountR.string.account_login_banned, ResourceUtils.getString(R.string.common_ads), ResourceUtils.getString(R.string.common_hours, 2)), refused.msg) // the ban's reason and length
        assertFalse(getLoginManager().isLoggedIn())
    }

    @Test
    fun aSignInOnAnotherDeviceSignsThisOneOut() {
        val phone = PhoneUtil.addCountryCode("2015550183", "US")
        val uid = signUpByPhone(server, phone)
        idleUntil { server.socket.isConnected(uid) }
        Robolectric.buildActivity(Activity::class.java).setup() // the screen the user is on

        // the same number signs in on another phone
        runBlocking { getLoginManager().getVerifyCode(phone, GetVerifyCodeReason.REGISTER) }
        val body = """{"phoneNumber":"$phone","loginVerifyCode":"${server.store.smsCodes.getValue(phone)}","deviceId":"another-phone"}"""
        OkHttpClient().newCall(
            Request.Builder().url("http://${server.address}/api/account/phone_login")
                .post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute().close()

        val next = loginStarted()
        assertFalse(getLoginManager().isLoggedIn())
        assertEquals(UserKickReason.REASON_KICK_ONLINE_BY_MULTIPOINT_LOGIN.value, next.getLongExtra("key_kick_out_reason", 0))
        loginScreenDialog(next)
    }
}
