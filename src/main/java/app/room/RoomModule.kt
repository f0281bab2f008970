/*
 * Exposes the room feature through one singleton that implements RoomService by handing each call
 * to whatever service BaseDynamicModule.getService() returns at that moment. createService()
 * supplies NullRoomService, whose answers are fixed: false, null, no-ops, or a Failure carrying
 * AABModuleNotInitError for the suspend fetches. Callers must therefore treat null results and
 * Failure as ordinary outcomes. Only getModuleName() and createService() answer without going
 * through getService(), and the object keeps no state of its own.
 */
package app.room

import androidx.lifecycle.ViewModelStoreOwner
import app.room.data.model.WpRoomInfo
import app.roomlist.viewmodel.RoomListView
import app.room.listener2.OwnerChangeListener
import app.feature.live.source.LiveItemSource
import app.result.Result2
import floatwindow.mode.data.FloatData
import base.user.UserInfo
import com.calviren.frame.aab.BaseDynamicModule
import com.calviren.frame.aab.constant.AABModuleNotInitError
import com.calviren.frame.commonui.widget.floatview.view.BaseFloatView
import com.calviren.frame.media.data.RtcType

/**
 * Every override only forwards to getService(), so behaviour depends wholly on which service
 * is current at call time.
 */
object RoomModule : BaseDynamicModule<RoomService>(RoomService::class), RoomService {
    /**
     * Under NullRoomService the listener is dropped rather than stored, so registering it there
     * has no lasting effect.
     */
    override fun addListener(l: OwnerChangeListener) {
        getService().addListener(l)
    }

    /**
     * Removal reaches whichever service is current now, which may not be the one that addListener
     * reached.
     */
    override fun removeListener(l: OwnerChangeListener) {
        getService().removeListener(l)
    }

    /**
     * Null when no room id is known, which is always the case under NullRoomService.
     */
    override fun getRoomId(): Long? {
        return getService().getRoomId()
    }

    /**
     * Null under the fallback, so callers need a path for a missing model.
     */
    override fun getRoomDialogModel(owner: ViewModelStoreOwner): LiveItemSource? {
        return getService().getRoomDialogModel(owner)
    }

    override fun getRoomViewModel(owner: ViewModelStoreOwner): RoomListView? {
        return getService().getRoomViewModel(owner)
    }

    /**
     * Null under the fallback, so no float view is built for the given data.
     */
    override fun createFloatView(data: FloatData): BaseFloatView? {
        return getService().createFloatView(data)
    }

    /**
     * A constant identifier that never goes through getService().
     */
    override fun getModuleName(): String {
        return "room"
    }

    override fun getUserInfo(): UserInfo? {
        return getService().getUserInfo()
    }

    /**
     * Returns a new NullRoomService on every call; it holds no state, so any instance behaves the
     * same.
     */
    override fun createService(): RoomService {
        return NullRoomService()
    }

    override fun release() {
        getService().release()
    }

    /**
     * The fallback returns its Failure at once without suspending.
     */
    override suspend fun fetchOwnerId(): Result2<Long?> {
        return getService().fetchOwnerId()
    }

    override suspend fun fetchRtcToken(channel: String, rtcType: RtcType): Result2<String?> {
        return getService().fetchRtcToken(channel, rtcType)
    }

    /**
     * Passes the id set and the flag on unchanged; an empty set is forwarded as is.
     */
    override suspend fun fetchUserStates(
        strings: Set<Long>,
        needRoomOnlineInfo: Boolean
    ): Result2<Map<Long, WpRoomInfo>> {
        return getService().fetchUserStates(strings, needRoomOnlineInfo)
    }

    /**
     * False under the fallback, so code gated on this treats the unloaded module as not in a room.
     */
    override fun isInRoom(): Boolean {
        return getService().isInRoom()
    }

    override fun reset() {
        getService().reset()
    }

    override fun stop() {
        getService().stop()
    }

    // Fallback used while the dynamic module is not loaded
    class NullRoomService : RoomService {
        override fun isInRoom(): Boolean {
            return false
        }

        override fun reset() {

        }

        override fun addListener(l: OwnerChangeListener) {

        }

        override fun removeListener(l: OwnerChangeListener) {

        }

        override fun getRoomId(): Long? {
            return null
        }

        override fun getRoomDialogModel(owner: ViewModelStoreOwner): LiveItemSource? {
            return null
        }

        override fun getRoomViewModel(owner: ViewModelStoreOwner): RoomListView? {
            return null
        }

        override fun createFloatView(data: FloatData): BaseFloatView? {
            return null
        }

        override fun getUserInfo(): UserInfo? {
            return null
        }

        override fun getService(): RoomService? {
            return null
        }

        override fun stop() {

        }

        override fun release() {

        }

        /**
         * Each call builds a new AABModuleNotInitError, and none of the three fetches here ever
         * returns a success.
         */
        override suspend fun fetchOwnerId(): Result2<Long?> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override suspend fun fetchRtcToken(channel: String, rtcType: RtcType): Result2<String?> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override suspend fun fetchUserStates(
            strings: Set<Long>,
            needRoomOnlineInfo: Boolean
        ): Result2<Map<Long, WpRoomInfo>> {
            return Result2.Failure(AABModuleNotInitError())
        }
    }
}
