/*
 * Drives a room flow built on BaseRoomFlow through joining room 7, entering its voice channel and
 * leaving. It runs on a media service from MediaServiceFactory whose config returns fixed tokens
 * and app id 1. The inner Flow supplies every handler the base flow asks for, each built lazily
 * against the flow itself. A listener on the join controller records each state entered, and
 * getRoomInfo counts its calls. The tests compare these with the expected state order and a single
 * room lookup.
 */
package app.room.flow

import com.calviren.misu.await
import android.app.Application
import android.content.Context
import app.media.config.MediaConfigProvider
import app.result.Result2
import app.room.api.device.RoomDeviceController
import app.room.context.RoomContext
import app.room.flow.base.BaseRoomFlow
import app.room.handler.MemberKickCheck
import app.room.handler.MicStateListener
import app.room.handler.RoomFlowHandler
import app.room.handler.RoomStateListener
import app.room.handler.base.ContextualMicHandler
import app.room.handler.base.ContextualRoomHandler
import app.room.handler.base.RoleAwareHandler
import app.room.host.AppSupplier2
import app.room.listener.FlowListener
import app.room.listener.RoomFlowListener
import app.room.model.FlowStateInfo
import app.room.model.JoinRoomRequest
import app.room.model.JoinRoomResult
import app.room.model.RoomInfo
import app.room.model.RoomOnlineInfo
import com.calviren.frame.media.constant.HasJoinChannel
import com.calviren.frame.media.data.RtcType
import com.calviren.frame.room.controller.impl.BaseJoinController
import com.calviren.frame.room.data.LeaveRoomReason
import com.calviren.frame.room.data.RoomState
import com.core.frame.media.MediaService
import com.core.frame.media.MediaServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The room flow (BaseRoomFlow and BaseJoinController) entering a room and its voice channel on the
 * app's voice engine (MediaServiceFactory over the TRTC stand-in). The socket and HTTP calls of the
 * app's controllers (WPJoinController, WPAttrController) stand here as answers of the room asked for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomFlowJoinTest {

    /**
     * States in the order the join controller reports them through onStateEntered; the first test
     * compares the whole list.
     */
    private val states = mutableListOf<RoomState>()
    /**
     * Counts getRoomInfo calls; a second join of a room already held must leave it at 1.
     */
    private var roomAsks = 0

    /**
     * The host the flow runs on: the Robolectric application, user id 42 and a media service whose
     * token fetch always succeeds.
     */
    private val supplier = object : AppSupplier2 {
        override fun getContext(): Context = RuntimeEnvironment.getApplication()
        override val config: MediaService = MediaServiceFactory.createMediaService(object : MediaConfigProvider {
            override suspend fun fetchRtcToken(userId: String, type: RtcType) = Result2.Success("token")
            override fun getCacheDir() = RuntimeEnvironment.getApplication().cacheDir.path
            override fun getContext(): Context = RuntimeEnvironment.getApplication()
            override fun getAppId() = 1
            override fun getAppKey() = "key"
        })
        override val uid: Long = 42
    }

    /**
     * Inner, so its handlers can update the test's states and roomAsks.
     */
    private inner class Flow : BaseRoomFlow(supplier) {
        private val join: BaseJoinController<RoomFlowListener> by lazy {
            object : BaseJoinController<RoomFlowListener>(this@Flow) {
                /**
                 * Answers the socket join with the requested room id, a token, an online info and
                 * T_RTC as the voice engine type. The test later reads that type back from
                 * supplier.config.rtcType().
                 */
                override suspend fun joinSocketRoom(request: JoinRoomRequest): Result2<JoinRoomResult> =
                    Result2.Success(JoinRoomResult(request.roomId, "token", RoomOnlineInfo(1, 1, 1, 0), RtcType.T_RTC.type))

                override suspend fun leaveSocketRoom(roomId: Long): Result2<Any> = Result2.Success(Any())

                /**
                 * The channel token embeds the room id, e.g. token-7 for room 7.
                 */
                override suspend fun getChannelToken(roomId: String, type: RtcType): Result2<String> = Result2.Success("token-$roomId")
            }.also { it.addListener(object : RoomFlowListener {
                override fun onStateEntered(toState: RoomState, flowStateInfo: FlowStateInfo) {
                    states.add(toState)
                }
            }) }
        }
        private val rooms: ContextualRoomHandler<FlowListener> by lazy {
            object : ContextualRoomHandler<FlowListener>(this@Flow) {
                override suspend fun joinRoom(roomId: Long, password: String?, reconnectJoinRoom: Boolean) =
                    Result2.Failure(HasJoinChannel())

                override suspend fun getRoomInfo(roomId: Long): Result2<RoomInfo> {
                    roomAsks++
                    return Result2.Success(RoomInfo(roomId = roomId))
                }

                override suspend fun getMyRoomInfo(forceNet: Boolean) = Result2.Failure(HasJoinChannel())
            }
        }
        private val roles: RoleAwareHandler<FlowListener> by lazy { object : RoleAwareHandler<FlowListener>(this@Flow) { override fun requireContext(): RoomContext = this@Flow } }
        private val device by lazy { RoomDeviceController(this@Flow) }
        private val mics: ContextualMicHandler<FlowListener> by lazy {
            object : ContextualMicHandler<FlowListener>(this@Flow) {
                override fun onMemberAdded(uid: Long, micIndex: Int, presenceSeq: Long?) {}
                override fun onMemberUpdated(uid: Long, newMicIndex: Int, oldMicIndex: Int?, presenceSeq: Long?) {}
                override fun onMemberRemoved(uid: Long) {}
            }
        }
        private val seats: MemberKickCheck<FlowListener> by lazy {
            object : RoomFlowHandler<FlowListener>(this@Flow), MemberKickCheck<FlowListener> {
                override fun isSeatMuted(uid: Long) = false
            }
        }

        /**
         * stateFlow is the join controller, so the tests join and leave through flow.stateFlow.
         */
        override val stateFlow get() = join
        override fun roomController() = rooms
        override fun getBroadcastFlow() = roles
        override fun getDataFlow() = device
        override fun getRoomInfoFlow(): MicStateListener<*> = mics
        override fun getMicSeatManager() = seats
        override fun createChildFlows(): MutableList<RoomStateListener<out FlowListener>?> = mutableListOf()

        /**
         * init comes after every lazy property, so all their delegates exist when create() runs.
         * Calling create() earlier would reach delegates not yet set.
         */
        init {
            create()
        }
    }

    @Test
    fun entersARoomAndItsVoiceChannelThenLeaves() {
        val flow = Flow()
        val session = flow.stateFlow

        // The join uses the T_RTC type that joinSocketRoom returned, which the media service then
        // reports.
        assertTrue(await { session.joinRoom(JoinRoomRequest(7, "test")) } is Result2.Success<*>)
        assertEquals(7L, session.currentRoomId)
        assertEquals(RtcType.T_RTC, supplier.config.rtcType())

        assertTrue(await { session.joinChannel(null) } is Result2.Success<*>)
        // The channel id is the room id as a string: 7 becomes "7".
        assertEquals("7", supplier.config.channelId())

        await { session.tryLeaveRoom(LeaveRoomReason.LOGOUT) }
        assertFalse(session.isInRoom())
        // Leaving undoes the entries in reverse: channel first, then room.
        assertEquals(listOf(RoomState.ROOM_IN, RoomState.CHANNEL_IN, RoomState.CHANNEL_LEAVE, RoomState.ROOM_LEAVE), states)
    }

    @Test
    fun aRoomHeldIsNotJoinedTwiceNorItsChannel() {
        val session = Flow().stateFlow
        await { session.joinRoom(JoinRoomRequest(7, "test")) }
        await { session.joinChannel(null) }

        // Joining room 7 again while in it still succeeds but makes no second getRoomInfo call. A
        // second joinChannel fails with HasJoinChannel.
        assertTrue(await { session.joinRoom(JoinRoomRequest(7, "again")) } is Result2.Success<*>)
        val again = await { session.joinChannel(null) }

        assertEquals(1, roomAsks)
        assertTrue(again is Result2.Failure && again.error is HasJoinChannel)
    }
}
