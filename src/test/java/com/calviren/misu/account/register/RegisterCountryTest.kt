/*
 * Starts the local server for each test and asks a fresh RegisterProfileViewModel for the country
 * after registration. It then waits for the value the model posts to countryLiveData. In the first
 * test, the SIM ISO set on the shadow TelephonyManager decides the result. The second test sets no
 * SIM country, so the expected result is the default.
 */
package com.calviren.misu.account.register

import android.content.Context
import android.telephony.TelephonyManager
import com.calviren.misu.account.viewModel.RegisterProfileViewModel
import com.calviren.misu.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The country the profile step starts with: the SIM's, else the server's guess from the address, else the default. */
@RunWith(RobolectricTestRunner::class)
class RegisterCountryTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theSimCountryComesFirst() {
        val telephony = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The ISO code is set in lowercase, and the assertion expects it back uppercased as EG.
        shadowOf(telephony).setSimCountryIso("eg")
        val viewModel = RegisterProfileViewModel()
        viewModel.getCountryAfterRegister(false)
        // await blocks until countryLiveData holds a value, so the lookup has finished before the
        // compare.
        assertEquals("EG", await(viewModel.countryLiveData))
    }

    @Test
    fun withoutSimOrAddressCountryTheDefaultStands() {
        val viewModel = RegisterProfileViewModel()
        // Nothing is set on the SIM here, so IN is the value expected to stand.
        viewModel.getCountryAfterRegister(false)
        assertEquals("IN", await(viewModel.countryLiveData))
    }
}
