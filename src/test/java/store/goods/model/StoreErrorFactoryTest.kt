/*
 * Checks StoreErrorFactory.createError, which turns a goods name and a server code into an error.
 * Code 518 gives CurrencyNotSufficientError, 546 gives AlreadyInUseError with the message "Already
 * in use Frame", and 540 gives GoodExpiredError. An unlisted code such as 999 gives a plain
 * ApiError that keeps the server's message and code.
 */
package store.goods.model

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.result.ApiError
import com.calviren.frame.util.AppUtil
import com.calviren.misu.store.data.AlreadyInUseError
import com.calviren.misu.store.data.GoodExpiredError
import com.calviren.misu.wallet.data.CurrencyNotSufficientError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The server codes of a refused purchase or use become the errors the store screens tell apart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreErrorFactoryTest {

    @Before
    fun setUp() {
        // Runs before every test, so AppUtil holds the Robolectric application when createError
        // runs.
        AppUtil.init(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun refusedPurchaseCodesBecomeTypedErrors() {
        assertTrue(StoreErrorFactory.createError("Frame", 518) is CurrencyNotSufficientError)

        val inUse = StoreErrorFactory.createError("Frame", 546)
        assertTrue(inUse is AlreadyInUseError)
        // The goods name is appended to the in-use message.
        assertEquals("Already in use Frame", inUse.msg)

        assertTrue(StoreErrorFactory.createError("Frame", 540) is GoodExpiredError)
    }

    @Test
    fun anUnknownCodeKeepsTheServersMessageAndCode() {
        val error = StoreErrorFactory.createError("Frame", 999, "busy")
        // Compares the exact class rather than using is, so a subclass of ApiError would fail
        // here.
        assertEquals(ApiError::class.java, error.javaClass)
        assertEquals("busy", error.msg)
        assertEquals(999, error.serverCode)
    }
}
