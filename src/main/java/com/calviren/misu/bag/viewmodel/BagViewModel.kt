/*
 * Holds a bag of gifts for the UI and relays bagManager's results to it through LiveData streams.
 * The view model attaches itself to bagManager when created and detaches in onCleared, so
 * bagManager's callbacks (onGiftsLoaded, onUseResult, onGiftError) reach it only in between and
 * are copied straight into their streams. The other public methods each launch a coroutine in
 * scope, await one bagManager call and publish the outcome. Results are paired with the request's
 * keys (ids, type, uid) so observers can tell which request a value answers.
 */
package com.calviren.misu.bag.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.log.Logger2 as Logger
import app.core.frame.arch.livedata.EventLiveData
import app.core.frame.arch.livedata.SingleEventLiveData as MutableEventLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.network.model.ApiResponse
import app.result.Result2 as Result
import app.bag.data.BagRecordResult
import app.bag.data.ItemBagGiftsResult
import app.bag.data.NewerSendFirstBagGiftNotify
import app.bag.data.SendBagGiftCallbackData
import app.bag.data.SendBagGiftNotify
import app.bag.data.SendBagGiftResult
import app.bag.listener.BagView
import bag.viewmodel.BagViewModelContract
import profile.module.ProfileModule
import app.room.RoomModule
import com.calviren.misu.bag.data.BagGiftInfo
import com.calviren.misu.bag.data.DealBagGiftType
import com.calviren.misu.bag.data.ItemBagGiftType
import com.calviren.misu.bag.manager.bagManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BagViewModel : BaseViewModel(), BagViewModelContract, BagView {

    private val resultEvent =
        MutableEventLiveData<Pair<Result<ApiResponse<SendBagGiftResult>>, SendBagGiftCallbackData>>()
    /**
     * The same object as resultEvent; sendBagGift writes each send result here, paired with
     * callback data.
     */
    override val bagUserStream: EventLiveData<Pair<Result<ApiResponse<SendBagGiftResult>>, SendBagGiftCallbackData>> =
        resultEvent
    /**
     * Written by dealBagGift as (id, bagId, result), so an observer can match the result to the
     * gift it acted on.
     */
    val dealBagGiftResult: LiveData<Triple<Long, Long, Result<ApiResponse<Any>>>> = MutableLiveData()
    private val bagNotify = MutableLiveData<SendBagGiftNotify>()
    override val bagSnapshot: LiveData<SendBagGiftNotify> = bagNotify
    private val usersResult = MutableLiveData<NewerSendFirstBagGiftNotify>()
    override val bagStatus: LiveData<NewerSendFirstBagGiftNotify> = usersResult
    private val bagGiftList =
        MutableLiveData<List<BagGiftInfo>>()
    val gifts: LiveData<List<BagGiftInfo>> = bagGiftList
    private val selectedBubble =
        MutableLiveData<BagGiftInfo>()
    // 送礼打赏里面选中某一个气泡
    val bubble: LiveData<BagGiftInfo> = selectedBubble
    private val sendRecord =
        MutableLiveData<Result<BagRecordResult>>()
    val sendBagGiftRecord: LiveData<Result<BagRecordResult>> = sendRecord
    private val receiveRecord =
        MutableLiveData<Result<BagRecordResult>>()

    val receiveBagGiftRecord: LiveData<Result<BagRecordResult>> = receiveRecord
    private val itemBagGiftResult =
        MutableLiveData<Pair<ItemBagGiftType, Result<ItemBagGiftsResult>>>()
    /**
     * The first element is the requested type, so one observer can sort results for several lists.
     */
    val bubbleResult: LiveData<Pair<ItemBagGiftType, Result<ItemBagGiftsResult>>> = itemBagGiftResult
    private val bubbleSavePathResult =
        MutableLiveData<Pair<Long?, String>>()
    /**
     * The first element is the uid passed to getBubbleSavePath, and it may be null; the second is
     * the path.
     */
    val bubbleSavePath:LiveData<Pair<Long?, String>> = bubbleSavePathResult

    init {
        // Registers before any caller can ask for data, so bagManager's callbacks have a target
        // from the start.
        bagManager.attach(this)
    }

    /**
     * Drops the bag held by bagManager and fetches it again; this view model stays attached, so
     * the new list arrives through onGiftsLoaded.
     */
    override fun reset() {
        bagManager.clear()
        bagManager.getBagGifts()
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches so bagManager stops calling back into a cleared view model.
        bagManager.detach(this)
    }

    override fun onGiftsLoaded(bagGifts: List<BagGiftInfo>) {
        bagGiftList.setLiveValue(bagGifts)
    }

    override fun onUseResult(bagGiftNotify: SendBagGiftNotify) {
        bagNotify.setLiveValue(bagGiftNotify)
    }

    override fun onGiftError(notify: NewerSendFirstBagGiftNotify) {
        usersResult.setLiveValue(notify)
    }

    override fun refreshReceiverBagUsers(toUidSet: Set<Long>, delayTime: Long) {
        scope.launch {
            // A zero or negative delay skips waiting and fetches at once.
            if (delayTime > 0) {
                delay(delayTime)
            }
            ProfileModule.getUsersInfoByUid(toUidSet, false)
        }
    }

    fun dealBagGift(id: Long, bagId: Long, type: DealBagGiftType) {
        scope.launch {
            dealBagGiftResult.setLiveValue(
                Triple(
                    id,
                    bagId,
                    bagManager.dealGift(id, bagId, type)
                )
            )
        }
    }

    fun sendBagGift(toUidSet: Set<Long>, bagGiftInfo: BagGiftInfo?, fromScene: Int, isInRoom: Boolean, entrance: Int) {
        scope.launch {
            // Hands bagManager a mutable copy, so the caller's set is never the one bagManager
            // receives.
            val result = bagManager.sendBagGift(toUidSet.toMutableSet(), bagGiftInfo, fromScene, isInRoom)
            val resultEvent = bagUserStream
            Logger.logV("tag_bag_send", "sendBagGift, roomId:${RoomModule.getRoomId()}, toUidSet:$toUidSet, bagGift:$bagGiftInfo,  fromScene:$fromScene", result)
            // Pairs the result with callback data built from the gift, a fixed 1 and the caller's
            // entrance.
            resultEvent.setLiveValue(result to SendBagGiftCallbackData(bagGiftInfo, 1, entrance))
        }
    }

    fun getBagGiftRecord(isSend: Boolean, limit: Int, cursor: Int) {
        scope.launch {
            // Both branches make the same call; isSend only picks which stream gets the result,
            // with false going to receiveRecord.
            if (!isSend) {
                val result = bagManager.getBagGiftRecord(isSend, limit, cursor)
                Logger.logV("tag_bag_send", "getBagGiftRecord", result)
                receiveRecord.setLiveValue(result)

            } else {
                val result = bagManager.getBagGiftRecord(isSend, limit, cursor)
                Logger.logV("tag_bag_send", "getBagGiftRecord", result)
                sendRecord.setLiveValue(result)
            }
        }
    }

    fun getItemBagGiftList(type: ItemBagGiftType, cursor: Int) {
        scope.launch {
            val result = bagManager.getItemBagGifts(type, cursor)
            when(result) {
                is Result.Success -> {
                    // A success carries the inner data field of the response, which this line
                    // requires to be non-null.
                    itemBagGiftResult.setLiveValue(type to Result.Success(result.data.data!!))
                }
                is Result.Failure -> {
                    // Rebuilds the failure around the same error so it fits the stream's type,
                    // paired with the type.
                    itemBagGiftResult.setLiveValue(type to Result.Failure(result.error))
                }
            }
        }
    }

    fun selectBubble(bagGiftInfo: BagGiftInfo) {
        selectedBubble.setLiveValue(bagGiftInfo)
    }

    fun getBubbleSavePath(uid: Long?, bubble: BagGiftInfo) {
        scope.launch {
            val result = bagManager.getBagBubble(bubble)
            // Any other result kind publishes nothing.
            if (result is Result.Success) {
                bubbleSavePathResult.setLiveValue(
                    uid to result.data
                )
            } else if (result is Result.Failure) {
                // On failure the uid is still published, with an empty string in place of the
                // path.
                bubbleSavePathResult.setLiveValue(
                    uid to ""
                )
            }
        }
    }
}
