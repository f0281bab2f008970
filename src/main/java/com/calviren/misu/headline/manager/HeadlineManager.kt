/*
 * Forwards global room broadcasts from the network service to registered headline listeners on the
 * UI dispatcher. An inner ResultRepository is registered at construction and passes each delivered
 * notify to handleGlobalRoomBroadcastNotify, which launches work on this manager's scope. Gift and
 * bag-gift headlines first have their icon URL looked up, and are dropped if the lookup fails.
 * Other types go straight to listeners.
 */
package com.calviren.misu.headline.manager

import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.misu.App
import com.calviren.misu.headline.data.HeadlineType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.bag.BagModule
import gift.GiftModule
import app.broadcast.data.GlobalRoomBroadcastNotify
import app.headline.listener.HeadlineNotifyListener
import app.headline.observer.HeadlineEffectObserver
import app.log.Logger2 as Logger
import app.network2.ResultRepository
import app.result.Result2
import j.m.a.util.sync.ListenerList

class HeadlineManager : HeadlineEffectObserver, CoroutineScope {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later broadcasts are
     * still handled.
     */
    override val coroutineContext = SupervisorJob() + Dispatcher.singleBgDispatcher

    private val listeners: ListenerList<HeadlineNotifyListener> = ListenerList()

    private val globalRoomListener = object : ResultRepository<GlobalRoomBroadcastNotify>() {

        private val roomKey = "GLOBAL_ROOM_BROADCAST"

        override fun getTag(): String = roomKey

        override fun save(data: GlobalRoomBroadcastNotify) {
            handleGlobalRoomBroadcastNotify(data)
        }

        // Only null is rejected; every non-null notify is accepted.
        override fun isValid(data: GlobalRoomBroadcastNotify?): Boolean = data != null

    }

    override fun addListener(listener: HeadlineNotifyListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: HeadlineNotifyListener) {
        listeners.remove(listener)
    }

    /**
     * Runs after globalRoomListener is set, because Kotlin runs initializers in declaration order;
     * each new instance registers once.
     */
    init {
        App.instance.networkService.register(globalRoomListener)
    }

    private fun handleGlobalRoomBroadcastNotify(notify: GlobalRoomBroadcastNotify) {
        Logger.info("tag_headline", "handleGlobalRoomBroadcastNotify: $notify")
        // Gift headlines need their icon resolved before listeners are notified on the UI thread
        launch {
            when (notify.broadcastUri) {
                HeadlineType.SendGift.uri -> {
                    if (notify.giftSendNotify == null) return@launch
                    // A missing giftId also ends the coroutine, and no listener is notified.
                    val giftId = notify.giftSendNotify?.giftId ?: return@launch
                    val gift = GiftModule.getGiftInfo(giftId.toLong())
                    if (gift is Result2.Success) {
                        // A null gift or icon URL is stored as an empty string. Any result other
                        // than Success skips notification.
                        notify.giftSendNotify?.giftIconUrl = gift.data?.iconUrl.orEmpty()
                        withContext(Dispatcher.uiDispatcher) {
                            listeners.forEach { it.onNotify(notify) }
                        }
                    }
                }
                HeadlineType.SendBagGift.uri -> {
                    if (notify.giftSendNotify == null) return@launch
                    val bagId = notify.giftSendNotify?.bagId ?: return@launch
                    val gift = BagModule.getBagGiftInfo(bagId.toLong())
                    if (gift is Result2.Success) {
                        // Unlike the SendGift branch, pic is assigned without an empty-string
                        // fallback.
                        notify.giftSendNotify?.giftIconUrl = gift.data.pic
                        withContext(Dispatcher.uiDispatcher) {
                            listeners.forEach { it.onNotify(notify) }
                        }
                    }
                }
                else -> {
                    withContext(Dispatcher.uiDispatcher) {
                        listeners.forEach { it.onNotify(notify) }
                    }
                }
            }
        }
    }
}
