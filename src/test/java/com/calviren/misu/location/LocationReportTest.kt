package com.calviren.misu.location

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.StartApp
import com.calviren.misu.idleUntil
import com.calviren.misu.location.datasource.local.LocationLocalService
import com.calviren.misu.signIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.time.Duration

/**
 * A signed-in start locates the device and reports where it is (LocationViewModel.reportLocation), then keeps the
 * country the server holds for the user.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LocationReportTest {
    @After
    fun stop() = StartApp.server!!.shutdown()

    @Test
    fun aSignedInStartReportsTheKnownLocation() {
        StartApp.launch {
            val server = StartApp.server!!
            signIn(server, server.store.createUser().also { it.country = "US" }.uid)
            AppPref.needRegister = false
            AppPref.isEnableETP = true
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            val known = Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.25; longitude = 121.5; time = System.currentTimeMillis() }
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(known) // the GPS's last known fix
        }
        // No new fix comes within the fifteen seconds the start waits for one: the last known one is reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        idleUntil { LocationLocalService.countryCode == "US" }
        val report = StartApp.server!!.store.reports.single { it.first == "country/report_location" }.second
        assertTrue(report, "31250000" in report && "121500000" in report)
    }
}
