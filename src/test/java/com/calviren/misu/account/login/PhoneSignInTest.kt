package com.calviren.misu.account.login

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.result.Result2
import app.util.PhoneUtil
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.R
import com.calviren.misu.account.constant.AccountPasswordError
import com.calviren.misu.account.login.data.GetVerifyCodeReason
import com.calviren.misu.account.login.manager.getLoginManager
import com.calviren.misu.account.login.password.SetPasswordActivity
import com.calviren.misu.account.login.phone.PhoneInputActivity
import com.calviren.misu.account.login.verifycode.VerifyCodeActivity
import com.calviren.misu.account.login.viewmodel.LoginViewModel
import com.calviren.misu.account.stat.AccountLoginStatEvent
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

/** Registration by phone (SMS code, sign-in, password, sign-out, sign-in with the password), and through its screens with the code read from the SMS. */
@RunWith(RobolectricTestRunner::class)
class PhoneSignInTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun newNumberRegistersBySmsCodeAndSignsInAgainWithItsPassword() {
        val viewModel = LoginViewModel()
        val phone = PhoneUtil.addCountryCode("2015550123", "US")

        assertTrue(await(viewModel.phoneVerifyCode(phone, GetVerifyCodeReason.REGISTER)) is Result2.Success)
        val code = server.store.smsCodes.getValue(phone)
        viewModel.phoneVerifyCodeRegister(phone, code, "US", AccountLoginStatEvent.Reason.REGISTER, 0, 0)
        val uid = (await(viewModel.registerLiveData) as Result2.Success).data.userInfo.uid
        assertTrue(getLoginManager().isLoggedIn())
        assertEquals(uid, AppPref.uid)
        assertTrue(await(viewModel.setPhonePassword(phone, "secret12")) is Result2.Success)

        getLoginManager().logout()
        assertFalse(getLoginManager().isLoggedIn())
        viewModel.phonePasswordLogin(phone, "wrong-one", "US")
        assertTrue((await(viewModel.passwordLoginLiveData) as Result2.Failure).error is AccountPasswordError)
        viewModel.phonePasswordLogin(phone, "secret12", "US")
        assertEquals(uid, (await(viewModel.passwordLoginLiveData) { it is Result2.Success } as Result2.Success).data.userInfo.uid)
    }

    @Test
    fun aNewNumberSignsUpWithTheCodeReadFromItsSms() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val input = Robolectric.buildActivity(PhoneInputActivity::class.java).setup().get() // the country defaults to India
        input.findViewById<EditText>(R.id.phone_edit).setText("9876543210")
        input.findViewById<View>(R.id.login_button).performClick()
        idleUntil { input.supportFragmentManager.findFragmentByTag("PhoneConfirmDialog") != null }
        (input.supportFragmentManager.findFragmentByTag("PhoneConfirmDialog") as CommonDialog).onPositive!!.invoke()
        var next: Intent? = null
        idleUntil { // past the prompt for the phone number's permission
            next = generateSequence { shadowOf(input).nextStartedActivity }.firstOrNull { it.component?.className == VerifyCodeActivity::class.java.name }
            next != null
        }
        val screen = Robolectric.buildActivity(VerifyCodeActivity::class.java, next).setup().get() // a new number: the code is sent
        val phone = PhoneUtil.addCountryCode("9876543210", "IN")
        idleUntil { server.store.smsCodes[phone] != null }

        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(Bundle().apply {
            putParcelable(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            putString(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is ${server.store.smsCodes.getValue(phone)}")
        }))
        idleUntil { shadowOf(screen).nextStartedActivity?.component?.className == SetPasswordActivity::class.java.name }
        assertEquals(server.store.phones.getValue(phone), AppPref.uid)
    }

    private fun <T> await(live: LiveData<T>, done: (T) -> Boolean = { true }): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.takeIf(done)?.let { return it }
            Thread.sleep(10)
        }
        error("no answer")
    }
}
