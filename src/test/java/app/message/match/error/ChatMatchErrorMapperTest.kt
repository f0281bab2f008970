package app.message.match.error

import app.result.ApiError
import com.calviren.frame.network.data.ServerCode
import com.calviren.misu.message.match.constant.ChatMatchMustSetTags
import com.calviren.misu.message.match.constant.ChatMatchNoChanceToMatch
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** A refused match: no tags set yet and no chances left get their own errors; any other refusal stays as it came. */
class ChatMatchErrorMapperTest {

    @Test
    fun theTwoMatchRefusalsGetTheirOwnErrors() {
        assertTrue(mapError(ApiError(code = ServerCode.MUST_SET_LABEL_BEFORE_MATCH.code)) is ChatMatchMustSetTags)
        assertTrue(mapError(ApiError(code = ServerCode.NO_CHANCE_TO_MATCH.code)) is ChatMatchNoChanceToMatch)
    }

    @Test
    fun otherRefusalsPassUnchanged() {
        val refused = ApiError(code = 500)
        assertSame(refused, mapError(refused))
    }
}
