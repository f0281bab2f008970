/*
 * Checks that toGiftError maps the codes 518, 517 and 564 to their own error classes. Any other
 * code yields a plain ApiError that keeps the message passed in.
 */
package app.gift.model

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.result.ApiError
import com.calviren.frame.util.AppUtil
import com.calviren.misu.gift.data.GiftInvalidError
import com.calviren.misu.gift.data.GiftSendVipGiftError
import com.calviren.misu.wallet.data.CurrencyNotSufficientError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A refused gift: a short balance, a withdrawn gift and a VIP-only gift are told apart from other failures. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiftErrorTest {

    @Before
    fun setUp() {
        AppUtil.init(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun refusedGiftCodesBecomeTypedErrors() {
        assertTrue(toGiftError(518) is CurrencyNotSufficientError)
        assertTrue(toGiftError(517) is GiftInvalidError)
        assertTrue(toGiftError(564) is GiftSendVipGiftError)

        // Code 500 matches none of the three, so the test checks the exact class, not just a
        // subtype, along with the kept message.
        val other = toGiftError(500, "server busy")
        assertEquals(ApiError::class.java, other.javaClass)
        assertEquals("server busy", other.msg)
    }
}
