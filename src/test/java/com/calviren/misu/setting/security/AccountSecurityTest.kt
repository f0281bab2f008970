package com.calviren.misu.setting.security

import app.result.Result2
import app.util.PhoneUtil
import com.calviren.misu.await
import com.calviren.misu.setting.security.password.SetPasswordViewModel
import com.calviren.misu.signUpByPhone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** Account security: the signed-in user changes the password of its own number, not of another. */
@RunWith(RobolectricTestRunner::class)
class AccountSecurityTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun passwordChangesForTheUsersOwnNumberOnly() {
        val phone = PhoneUtil.addCountryCode("2015550188", "US")
        val uid = signUpByPhone(server, phone)
        val viewModel = SetPasswordViewModel()

        assertTrue(await(viewModel.changePassword(phone, "newpass1")) is Result2.Success)
        assertEquals("newpass1", server.store.passwords[uid])
        assertTrue(await(viewModel.changePassword(PhoneUtil.addCountryCode("2015550199", "US"), "x")) is Result2.Failure)
    }
}
