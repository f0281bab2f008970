/*
 * Checks two mappers from ApiError to room errors. toRoomJoinError turns each join refusal code
 * into its own error type. It turns a wrong password into an error whose message carries the try
 * count from the JoinRoomResult in the error's data. convertError turns an already-created code
 * into RoomAlreadyCreate, which holds the existing room's id. A code a mapper does not handle
 * comes back as the same ApiError instance.
 */
package app.room.error

import app.resource.ResourceUtils
import app.result.ApiError
import app.room.data.model.CreateRoomResult
import app.room.data.model.JoinRoomResult
import com.calviren.frame.data.json.fromJson
import com.calviren.frame.network.data.ServerCode
import com.calviren.misu.room.constant.RoomAlreadyCreate
import com.calviren.misu.room.sdk.data.RoomJoinBanError
import com.calviren.misu.room.sdk.data.RoomJoinNeedPwdError
import com.calviren.misu.room.sdk.data.RoomJoinPwdError
import com.calviren.misu.room.sdk.data.RoomJoinPwdRetryLimitError
import com.calviren.misu.room.sdk.data.RoomVipMicLimitError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import room.error.convertError

/** How the server's refusals to enter or create a room become the errors the room screens show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomErrorMappingTest {

    @Before
    fun resources() = ResourceUtils.refreshResources(RuntimeEnvironment.getApplication())

    /**
     * Builds an ApiError from a ServerCode's numeric code, with the parsed answer as optional
     * data.
     */
    private fun error(code: ServerCode, data: Any? = null) = ApiError("", code.code, data)

    @Test
    fun joinRefusalsMapToTheirOwnErrors() {
        assertTrue(toRoomJoinError(error(ServerCode.JOIN_ROOM_BAN)) is RoomJoinBanError)
        assertTrue(toRoomJoinError(error(ServerCode.ROOM_JOIN_NEED_PASSWORD)) is RoomJoinNeedPwdError)
        assertTrue(toRoomJoinError(error(ServerCode.ROOM_NO_MORE_PASSWORD_CHANCE)) is RoomJoinPwdRetryLimitError)
        assertTrue(toRoomJoinError(error(ServerCode.VIP_MIC_LIMIT)) is RoomVipMicLimitError)
        // ROOM_ALREADY_CREATE is not one of the join refusals, so toRoomJoinError hands back the
        // very same object.
        val other = error(ServerCode.ROOM_ALREADY_CREATE)
        assertSame(other, toRoomJoinError(other))
    }

    @Test
    fun aWrongPasswordTellsHowManyTriesWereUsed() {
        val result = """{"roomId":7,"uid":1,"token":"t","passwordTryCount":2,
            "onlineInfo":{"onlinePersons":1,"ownerInRoom":1,"onlineInfoVersion":1,"dau":1}}""".fromJson(JoinRoomResult::class.java)
        // passwordTryCount 2 is read from the JoinRoomResult and appears in the message. With no
        // data, the count shown is 0.
        val wrong = toRoomJoinError(error(ServerCode.ROOM_PASSWORD_VERIFY_FAILED, result))
        assertTrue(wrong is RoomJoinPwdError)
        assertTrue(wrong.msg, wrong.msg.contains("2"))
        val noCount = toRoomJoinError(error(ServerCode.ROOM_PASSWORD_VERIFY_FAILED))
        assertTrue(noCount.msg, noCount.msg.contains("0"))
    }

    @Test
    fun aRequiredNullInsideTheAnswerStillTellsTheTries() {
        // ownerInRoom is required: read as null it drops onlineInfo alone, with members after it
        val result = """{"roomId":7,"onlineInfo":{"onlinePersons":1,"ownerInRoom":null,"onlineInfoVersion":1,
            "dau":1},"passwordTryCount":2}""".fromJson(JoinRoomResult::class.java)
        val wrong = toRoomJoinError(error(ServerCode.ROOM_PASSWORD_VERIFY_FAILED, result))
        assertTrue(wrong.msg, wrong.msg.contains("2"))
    }

    @Test
    fun creatingASecondRoomNamesTheRoomThatExists() {
        val existing = """{"roomId":1000001}""".fromJson(CreateRoomResult::class.java)
        // The existing room's id, 1000001, is read from the CreateRoomResult in the error's data.
        // With no data, roomId is null.
        val created = convertError(error(ServerCode.ROOM_ALREADY_CREATE, existing))
        assertEquals(1000001L, (created as RoomAlreadyCreate).roomId)
        assertNull((convertError(error(ServerCode.ROOM_ALREADY_CREATE)) as RoomAlreadyCreate).roomId)
        val other = error(ServerCode.JOIN_ROOM_BAN)
        // JOIN_ROOM_BAN is not handled by convertError, so the same instance is returned.
        assertSame(other, convertError(other))
    }
}
