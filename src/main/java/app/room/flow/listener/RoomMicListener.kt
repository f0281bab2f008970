package app.room.flow.listener

import com.calviren.misu.room.sdk.data.MicIndex
import app.room.data.model.MemberSpeaking
import app.room.data.model.MicSeatInfo
import app.room.data.model.MicSeatOpResult
import app.room.listener.FlowListener

interface RoomMicListener : FlowListener {
    /**
     * Seats with their updated speaking state, each entry an index and a flag; the list may be empty.
     */
    fun onMicUsersLoaded(changed: List<MemberSpeaking>)

    fun onMicIndexChanged(index: MicIndex)

    fun onMicStateUpdated(result: MicSeatOpResult)

    fun onMicSeatUpdated(seat: MicSeatInfo?)

    fun onMicsReset()

    /**
     * Seats are keyed by an Int index, so one map can hold a seat at any index.
     */
    fun onMicSeatsLoaded(mics: Map<Int, MicSeatInfo>)

    fun onMicLocked(isLocked: Boolean)
}
