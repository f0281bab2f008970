/*
 * Checks phone sign-up and sign-in in two ways. In the first, LoginViewModel is driven directly
 * and its LiveData results are awaited by idling the main looper. In the second, the screens are
 * driven, with enterPhoneNumber and nextScreen carrying each started intent into the next
 * activity. The server store's smsCodes, phones and passwords maps are filled in by tests and read
 * back to check what the app sent. One test overrides account/phone_login so that it answers with
 * no result.
 */
package com.calviren.misu.account.login

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.account.viewmodel.AccountViewModelFactory
import androidx.test.core.app.ApplicationProvider
import app.result.Result2
import app.util.PhoneUtil
import com.calviren.frame.security.SecurityService
import com.calviren.frame.security.securityService
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.MainActivity
import com.calviren.misu.R
import com.calviren.misu.account.constant.AccountPasswordError
import com.calviren.misu.account.login.data.GetVerifyCodeReason
import com.calviren.misu.account.login.manager.getLoginManager
import com.calviren.misu.account.login.password.SetPasswordActivity
import com.calviren.misu.account.login.phone.PhoneLoginActivity
import com.calviren.misu.account.login.verifycode.VerifyCodeActivity
import com.calviren.misu.account.login.viewmodel.LoginViewModel
import com.calviren.misu.account.stat.AccountLoginStatEvent
import com.calviren.misu.emptyControls
import com.calviren.misu.idleUntil
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * Registration by phone (SMS code, sign-in, password, sign-out, sign-in with the password); through the phone screens, a new
 * number signs up with the code read from its SMS, a registered one signs in with its password.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneSignInTest {
    /**
     * A fresh server is made with each test instance, and it is pointed to before any screen or
     * view model exists.
     */
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() {
        // the process keeps the emulator check's answer (the invitation code's rebate check): a fresh process has none
        SecurityService::class.java.getDeclaredField("emulatorFlag").apply { isAccessible = true }.set(securityService, null)
        server.shutdown()
    }

    @Test
    fun newNumberRegistersBySmsCodeAndSignsInAgainWithItsPassword() {
        // Made directly rather than through a provider, so its LiveData is read with no screen at
        // all.
        val viewModel = LoginViewModel()
        val phone = PhoneUtil.addCountryCode("2015550123", "US")

        assertTrue(await(viewModel.phoneVerifyCode(phone, GetVerifyCodeReason.REGISTER)) is Result2.Success)
        // getValue throws if the previous request stored no code for this number.
        val code = server.store.smsCodes.getValue(phone)
        viewModel.phoneVerifyCodeRegister(phone, code, "US", AccountLoginStatEvent.Reason.REGISTER, 0, 0)
        val uid = (await(viewModel.registerLiveData) as Result2.Success).data.userInfo.uid
        assertTrue(getLoginManager().isLoggedIn())
        assertEquals(uid, AppPref.uid)
        assertTrue(await(viewModel.setPhonePassword(phone, "secret12")) is Result2.Success)

        // Once signed out, a wrong password must fail with AccountPasswordError rather than any
        // other failure.
        getLoginManager().logout()
        assertFalse(getLoginManager().isLoggedIn())
        viewModel.phonePasswordLogin(phone, "wrong-one", "US")
        assertTrue((await(viewModel.passwordLoginLiveData) as Result2.Failure).error is AccountPasswordError)
        viewModel.phonePasswordLogin(phone, "secret12", "US")
        // passwordLoginLiveData still holds the earlier Failure, so await is told to wait for a
        // Success instead of taking the first value it sees.
        assertEquals(uid, (await(viewModel.passwordLoginLiveData) { it is Result2.Success } as Result2.Success).data.userInfo.uid)
    }

    @Test
    fun aNewNumberSignsUpWithTheCodeReadFromItsSms() {
        // the login screen, opened by an invitation link, and its phone button
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent().putExtra("invitation_code", "X42")).setup().get()
        login.findViewById<View>(R.id.phone_login).performClick()
        // nextScreen(login) is the phone input intent the phone button started; enterPhoneNumber
        // opens it, types the number and returns the intent for the code screen.
        val screen = Robolectric.buildActivity(VerifyCodeActivity::class.java, enterPhoneNumber("9876543210", nextScreen(login))).setup().get() // a new number: the code is sent
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(screen.window.decorView)) // the code screen: every control shows
        // The country is "IN" because enterPhoneNumber confirms an Indian number.
        val phone = PhoneUtil.addCountryCode("9876543210", "IN")
        idleUntil { server.store.smsCodes[phone] != null }

        // A SUCCESS status with the code inside the message text stands for a retrieved SMS; the
        // screen must pick the code out of the message, since nothing is typed.
        ApplicationProvider.getApplicationContext<Application>().sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(Bundle().apply {
            putParcelable(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            putString(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is ${server.store.smsCodes.getValue(phone)}")
        }))
        assertEquals(SetPasswordActivity::class.java.name, nextScreen(screen).component?.className)
        assertEquals(server.store.phones.getValue(phone), AppPref.uid)
        // The invitation code given to LoginActivity must reach the code screen's intent through
        // both phone screens.
        assertEquals("X42", screen.intent.getStringExtra("invitation_code")) // the code the sign-up hands on (saveInvitationCode)
    }

    @Test
    fun aRegisteredNumberSignsInWithItsPassword() {
        // gender is set before the sign-in, and the right password is expected to lead to
        // MainActivity rather than a registration screen.
        val uid = server.store.createUser().also { it.gender = 1 }.uid
        server.store.phones[PhoneUtil.addCountryCode("9876543211", "IN")] = uid
        server.store.passwords[uid] = "secret12"
        val screen = Robolectric.buildActivity(PhoneLoginActivity::class.java, enterPhoneNumber("9876543211")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), emptyControls(screen.window.decorView)) // the password screen: every control shows
        screen.findViewById<EditText>(R.id.password_edit).setText("wrong-one")
        screen.findViewById<View>(R.id.login_button).performClick()
        // ViewModelProvider on the screen returns the LoginViewModel already stored for that
        // owner, so this reads the screen's own answers.
        val answers = ViewModelProvider(screen, AccountViewModelFactory())[LoginViewModel::class.java].passwordLoginLiveData
        idleUntil { answers.value is Result2.Failure }
        val retyped = System.currentTimeMillis() + 1000 // the button takes one tap a second
        idleUntil { System.currentTimeMillis() > retyped }
        screen.findViewById<EditText>(R.id.password_edit).setText("secret12") // then the right one
        screen.findViewById<View>(R.id.login_button).performClick()

        assertEquals(MainActivity::class.java.name, nextScreen(screen).component?.className)
        assertEquals(uid, AppPref.uid)
    }

    @Test
    fun aSignInAnsweredWithoutItsResultIsAFailure() {
        val phone = PhoneUtil.addCountryCode("2015550124", "US")
        // Both calls below must then end in Failure and leave no one signed in.
        server.http("POST", "account/phone_login") { null } // success, but no LoginResult
        val viewModel = LoginViewModel()
        viewModel.phonePasswordLogin(phone, "secret12", "US")
        assertTrue(await(viewModel.passwordLoginLiveData) is Result2.Failure)
        viewModel.phoneVerifyCodeRegister(phone, "123456", "US", AccountLoginStatEvent.Reason.REGISTER, 0, 0)
        assertTrue(await(viewModel.registerLiveData) is Result2.Failure)
        assertFalse(getLoginManager().isLoggedIn())
    }

    /**
     * Polls up to 500 rounds, each idling the main looper and then sleeping 10 ms, so there are at
     * least 5 seconds of sleep before it gives up. It returns the first non-null value that passes
     * done; a null value counts as no answer yet.
     */
    private fun <T> await(live: LiveData<T>, done: (T) -> Boolean = { true }): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.takeIf(done)?.let { return it }
            Thread.sleep(10)
        }
        error("no answer")
    }
}
