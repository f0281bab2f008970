package com.calviren.misu.account.login

import com.calviren.misu.await
import app.result.Result2
import app.util.PhoneUtil
import com.calviren.misu.account.login.data.GetVerifyCodeReason
import com.calviren.misu.account.login.viewmodel.LoginViewModel
import com.calviren.misu.account.stat.AccountLoginStatEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** Forgotten password: the SMS code signs the number's owner in, who then sets a new password. */
@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun smsCodeLetsTheOwnerSetANewPassword() {
        val phone = PhoneUtil.addCountryCode("2015550166", "US")
        val uid = server.store.createUser().uid
        server.store.phones[phone] = uid
        server.store.passwords[uid] = "oldpass1"
        val viewModel = LoginViewModel()

        assertTrue(await(viewModel.phoneVerifyCode(phone, GetVerifyCodeReason.RESET_PASSWORD)) is Result2.Success)
        viewModel.phoneVerifyCodeRegister(phone, server.store.smsCodes.getValue(phone), "US",
            AccountLoginStatEvent.Reason.RESET_PASSWORD, 0, 0)
        assertEquals(uid, (await(viewModel.registerLiveData) as Result2.Success).data.userInfo.uid)
        assertTrue(await(viewModel.setPhonePassword(phone, "newpass2")) is Result2.Success)
        assertEquals("newpass2", server.store.passwords[uid])
    }
}
