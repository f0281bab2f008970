/*
 * Receives room user-enter notifications from the network service and hands each entry to
 * registered listeners on the UI dispatcher. When no listener is registered, it buffers the entry
 * instead. Subscription happens in init, and the subscribed flag turns later calls into no-ops.
 * Buffered entries are drained by reading effects, which returns a copy and empties the buffer, or
 * are dropped by clear. Work runs in the manager's own scope, whose SupervisorJob keeps one
 * failing coroutine from cancelling the others.
 */
package com.calviren.misu.welnonia.manager

import room.enter.RoomUserEnterAttr
import room.enter.ServerRoomUserEnterNotify
import app.welnonia.listener.WelnoNiaListener
import app.welnonia.store.WelnoNiaStore
import app.log.Logger2
import app.network2.ResultRepository
import j.m.a.util.sync.ListenerList
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.misu.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class WelnoNiaManager : WelnoNiaStore, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope: CoroutineScope = CoroutineScope(
        SupervisorJob()
                + Dispatcher.singleBgDispatcher
    )
    private val listeners: ListenerList<WelnoNiaListener> = ListenerList()
    /**
     * This is keyed by uid, so a later enter for the same user replaces the earlier buffered one.
     */
    private val unhandledEnterMap: HashMap<Long, RoomUserEnterAttr> = HashMap()
    private var subscribed: Boolean = false
    private val enterNotifyListener: EnterNotifyListener = EnterNotifyListener()

    init {
        subscribeNotify()
    }

    fun subscribeNotify() {
        if (subscribed) {
            return
        }

        Logger2.debug("tag_enter_effect", "subscribeNotify")
        subscribed = true
        App.instance.networkService.addListener(enterNotifyListener)
    }

    override fun addListener(listener: WelnoNiaListener) {
        listeners.add(listener)
    }

    /**
     * Each read drains the buffer. A second read returns an empty map until new notifications
     * arrive.
     */
    override val effects: MutableMap<Long, RoomUserEnterAttr> get() {
        val enterEffects: MutableMap<Long, RoomUserEnterAttr> = HashMap()
        enterEffects.putAll(unhandledEnterMap)
        unhandledEnterMap.clear()

        Logger2.debug("tag_enter_effect", "getUnhandledUserEnterNotifyMap:$enterEffects")
        return enterEffects
    }

    override fun removeListener(listener: WelnoNiaListener) {
        listeners.remove(listener)
    }

    override fun clear() {
        unhandledEnterMap.clear()
    }

    private fun handleRoomUserEnterNotify(notify: ServerRoomUserEnterNotify) {
        val enterUserAttrMap: Map<Long, RoomUserEnterAttr>? = notify.enterUser
        // A notification with no enterUser map is ignored entirely.
        if (enterUserAttrMap == null) {
            return
        }

        for ((uid, value) in enterUserAttrMap) {
            // The uid and roomId are stamped onto each attr from the map key and the notification,
            // so listeners receive self-contained entries.
            value.uid = uid
            value.roomId = notify.roomId

            // This is checked per entry. An entry is buffered only if no listener exists at that
            // moment.
            if (listeners.isEmpty()) {
                Logger2.debug("tag_enter_effect", "listeners is empty")
                // kept until a listener fetches them
                unhandledEnterMap.put(value.uid, value)
                continue
            }

            // Each entry gets its own coroutine on the UI dispatcher, and every current listener
            // is called with that entry.
            launch(Dispatcher.uiDispatcher) {
                listeners.forEach {
                    it.onEffectChanged(value)
                }
            }
        }
    }

    private inner class EnterNotifyListener :
        ResultRepository<ServerRoomUserEnterNotify>() {
        /**
         * This tag is what getTag returns, identifying which server notification this repository
         * handles.
         */
        private val notifyKey: String = "AUDIENCE_ENTER_ROOM_NOTIFY"

        override fun getTag(): String {
            return notifyKey
        }

        override fun save(data: ServerRoomUserEnterNotify) {
            Logger2.debug("tag_enter_effect", "onNotify,${data}")
            handleRoomUserEnterNotify(data)
        }

        /**
         * A null notification is reported as invalid.
         */
        override fun isValid(notify: ServerRoomUserEnterNotify?): Boolean {
            return notify != null
        }
    }
}
