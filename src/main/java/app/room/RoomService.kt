/*
 * Declares the room feature's contract: owner-change listeners, current-room queries, factories
 * for view models and float views, lifecycle calls, and suspend fetches that return Result2 so
 * errors come back as values.
 */
package app.room

import androidx.lifecycle.ViewModelStoreOwner
import app.room.data.model.WpRoomInfo
import app.roomlist.viewmodel.RoomListView
import app.room.listener2.OwnerChangeListener
import app.feature.live.source.LiveItemSource
import app.base.BaseModule
import app.result.Result2
import floatwindow.mode.data.FloatData
import base.user.MarkerModule
import com.calviren.frame.commonui.widget.floatview.view.BaseFloatView
import com.calviren.frame.media.data.RtcType

interface RoomService : BaseModule<RoomService>, MarkerModule {

    fun addListener(l: OwnerChangeListener)

    fun removeListener(l: OwnerChangeListener)

    fun getRoomId(): Long?

    fun getRoomDialogModel(owner: ViewModelStoreOwner): LiveItemSource?

    fun getRoomViewModel(owner: ViewModelStoreOwner): RoomListView?

    fun createFloatView(data: FloatData): BaseFloatView?

    fun isInRoom(): Boolean

    fun stop()

    fun release()

    /**
     * Result2 wraps a nullable Long, so even a success may carry no owner id.
     */
    suspend fun fetchOwnerId(): Result2<Long?>

    /**
     * A true needRoomOnlineInfo asks the server for the rooms' online info too; the result is keyed
     * by the ids passed in.
     */
    suspend fun fetchUserStates(strings: Set<Long>, needRoomOnlineInfo: Boolean): Result2<Map<Long, WpRoomInfo>>

    /**
     * Likewise, a success may hold a null token.
     */
    suspend fun fetchRtcToken(channel: String, rtcType: RtcType): Result2<String?>

    fun reset()
}
