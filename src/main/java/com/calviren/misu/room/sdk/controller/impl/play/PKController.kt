/*
 * Fans PK room events out to every registered RoomPkListener. Invitation results and invitation
 * notices arrive through two inner ResultRepository objects, which attach registers with the app's
 * network service and detach unregisters. PK info and score lists come in through the public
 * notify methods. Each path checks that the payload's roomId matches RoomModule's current room
 * before it loops over listeners in insertion order.
 */
package com.calviren.misu.room.sdk.controller.impl.play

import app.room.RoomModule
import com.calviren.misu.App
import com.calviren.misu.room.pk.RoomInvitationListResult
import com.calviren.misu.room.pk.RoomModePKScoreInfo
import com.calviren.misu.room.pk.RoomPkInfoList
import app.network2.ResultRepository
import room.pk.data.RoomInvitationResponse
import app.room.api.device.listener.RoomPkListener
import app.room.api.device.listener.RoomSeatListener
import kotlin.LazyThreadSafetyMode

class PKController {
    companion object {
        private val instance = PKController()
        fun getInstance() = instance
    }

    private inner class InvitationResultListener : ResultRepository<RoomInvitationResponse>() {

        override fun getTag(): String = key

        override fun isValid(data: RoomInvitationResponse?): Boolean {
            return data != null
        }

        private val key = "ROOM_INVITATION_RESULT"

        /**
         * Every payload on this path reaches each listener's onPkResult with false as the first
         * argument.
         */
        override fun save(data: RoomInvitationResponse) {
            if (RoomModule.getRoomId() == data.roomId) {
                for (l in listeners) {
                    l.onPkResult(false, data)
                }
            }
        }

    }

    private inner class InvitationNotifyListener : ResultRepository<RoomInvitationListResult>() {

        override fun getTag(): String = key

        override fun isValid(result: RoomInvitationListResult?): Boolean {
            return result != null
        }

        private val key = "ROOM_INVITATION_NOTIFY"

        override fun save(data: RoomInvitationListResult) {
            if (RoomModule.getRoomId() == data.roomId) {
                for (l in listeners) {
                    l.onPkInvitation(data)
                }
            }
        }

    }

    fun notifyPkInfo(data: RoomPkInfoList) {
        val roomId = RoomModule.getRoomId()
        // A null current room id rejects the data outright, so no listener hears PK info outside a
        // room.
        if (roomId == null || roomId != data.roomId) return
        for (l in listeners) {
            l.onPkInfoList(data)
        }
    }

    fun notifyScoreInfo(data: RoomModePKScoreInfo) {
        val roomId = RoomModule.getRoomId()
        if (roomId == null || roomId != data.roomId) return
        for (l in listeners) {
            l.onPkScore(data)
        }
    }

    private var view: RoomSeatListener? = null

    /**
     * Callers add and remove listeners on this public mutable list themselves, and a listener
     * added twice is called twice per event.
     */
    val listeners = mutableListOf<RoomPkListener>()

    private val invitationResultListener = InvitationResultListener()
    private val invitationNotifyListener = InvitationNotifyListener()
    /**
     * Sets view on the shared instance, then registers both repositories under their tags.
     */
    fun attach(listener: RoomSeatListener) {
        getInstance().view = listener
        App.getInstance().networkService.register(invitationResultListener)
        App.getInstance().networkService.register(invitationNotifyListener)
    }

    fun detach() {
        App.getInstance().networkService.unregister(invitationResultListener)
        App.getInstance().networkService.unregister(invitationNotifyListener)
    }

}
