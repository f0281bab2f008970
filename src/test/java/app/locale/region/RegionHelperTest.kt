/*
 * Checks the order RegionHelper uses. countryCode returns the picked override when one is set and
 * otherwise the cached located country. regionCountry keeps returning the cached one.
 */
package app.locale.region

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.calviren.frame.util.AppUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The country the app reports: a picked country first, then the one located before; the region ignores the pick. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegionHelperTest {

    @After
    fun reset() {
        // RegionHelper keeps its override and cache across tests, so both are reset after each
        // one.
        RegionHelper.setOverrideCountry("")
        RegionHelper.cachedCountry = null
    }

    @Test
    fun pickedCountryComesBeforeTheLocatedOne() {
        AppUtil.init(ApplicationProvider.getApplicationContext<Application>())
        RegionHelper.cachedCountry = "EG"
        assertEquals("EG", RegionHelper.countryCode)

        RegionHelper.setOverrideCountry("BR")
        assertEquals("BR", RegionHelper.countryCode)
        assertEquals("EG", RegionHelper.regionCountry)
    }
}
