/*
 * Runs ExchangeErrorMapper.mapError on two ApiErrors. One carries the server's exchange-time
 * refusal code and must come back as a NoAllowDiamondExchangeTime. One carries an unrelated code
 * and must come back unchanged. AppUtil receives the application context before each test.
 */
package app.wallet.model

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.result.ApiError
import com.calviren.frame.network.data.ServerCode
import com.calviren.frame.util.AppUtil
import com.calviren.misu.wallet.data.NoAllowDiamondExchangeTime
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A diamond-to-coin exchange the server refuses outside its exchange time is told apart from other failures. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExchangeErrorMapperTest {

    @Before
    fun setUp() {
        AppUtil.init(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun exchangeOutsideItsTimeBecomesItsOwnError() {
        val refused = ExchangeErrorMapper.mapError(ApiError(code = ServerCode.NO_ARROW_DIAMOND_EXCHANGE_TIME.code))
        assertTrue(refused is NoAllowDiamondExchangeTime)

        val other = ApiError(code = 518)
        // assertSame, not assertEquals: an error with any other code, such as 518, must come back
        // as the identical instance, not as an equal copy.
        assertSame(other, ExchangeErrorMapper.mapError(other))
    }
}
