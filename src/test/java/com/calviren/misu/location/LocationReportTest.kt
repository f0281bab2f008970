package com.calviren.misu.location

import android.Manifest
import android.os.Looper
import app.util.PhoneUtil
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.StartApp
import com.calviren.misu.account.login.data.GetVerifyCodeReason
import com.calviren.misu.account.login.manager.getLoginManager
import com.calviren.misu.location.datasource.local.LocationLocalService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.time.Duration

/** A signed-in start reports the device's location and keeps the country the server holds for the user. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LocationReportTest {
    @After
    fun stop() = StartApp.server!!.shutdown()

    @Test
    fun aSignedInStartReportsTheLocationAndKeepsTheUsersCountry() {
        StartApp.launch {
            val phone = PhoneUtil.addCountryCode("2015550179", "US")
            runBlocking {
                getLoginManager().getVerifyCode(phone, GetVerifyCodeReason.REGISTER)
                getLoginManager().loginWithPhoneCode(phone, StartApp.server!!.store.smsCodes.getValue(phone), "US")
            }
            AppPref.needRegister = false
            AppPref.isEnableETP = true
            shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // No fix comes (no Play services here): the report goes once the wait for one (15 s) is over.
        var waited = 0
        while (LocationLocalService.countryCode.isEmpty() && waited++ < 400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(StartApp.server!!.store.reports.any { (path, body) -> path == "country/report_location" && "country_code" in body })
        assertEquals("US", LocationLocalService.countryCode)
    }
}
