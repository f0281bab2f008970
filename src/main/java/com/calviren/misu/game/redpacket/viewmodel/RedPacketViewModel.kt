/*
 * Exposes red packet data to the UI as LiveData and relays events from the red packet manager.
 * Each request method starts a coroutine in `scope`, calls the manager, casts the `data` payload
 * of a success to the expected result type, and posts a `Result2` to a LiveData. The manager also
 * pushes events through the `RedPacketCallback` methods, which are forwarded to their own
 * LiveData. The view model registers itself as the manager's listener when created and unregisters
 * in `onCleared`, so the two steps must stay paired.
 */
package com.calviren.misu.game.redpacket.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.game.data.GrabResult
import app.game.data.mapRedPacketError
import app.redpacket.callback.RedPacketCallback
import app.result.ApiError
import app.result.Result2
import app.viewmodel.RedPacketViewModelContract
import app.wallet.WalletModuleProxy
import com.calviren.misu.game.data.GrabDialogDismissResult
import com.calviren.misu.game.data.RedPacketGrabRecord
import com.calviren.misu.game.data.RedPacketHistoryRecord
import com.calviren.misu.game.data.RedPacketInfo
import com.calviren.misu.game.redpacket.manager.getRedPacketManager
import com.calviren.misu.wallet.data.Currency
import com.calviren.misu.wallet.data.CurrencyNotSufficientError
import kotlinx.coroutines.launch
import profile.module.ProfileModule
import redpacket.data.GetRedPacketGrabRecordResult
import redpacket.data.GetRoomRedPacketResult
import redpacket.data.GrabRedPacketResult
import redpacket.data.GetRedPacketHistoryResult
import redpacket.data.SendRedPacketResult

/**
 * 红包ViewModel
 */
class RedPacketViewModel : BaseViewModel(), RedPacketViewModelContract, RedPacketCallback {

    override val redPacketList = MutableLiveData<List<RedPacketInfo>>()
    /**
     * Filled only by onGrabDialogDismissed; the packet id travels with the dismiss result so
     * observers can tell which packet's dialog closed.
     */
    override val grabDismissResult = MutableLiveData<Pair<RedPacketId, GrabDialogDismissResult>>()

    /**
     * 请求红包列表
     *
     */
    override val redPacketListState: MutableLiveData<Result2<List<RedPacketInfo>>> =
        MutableLiveData()

    /**
     * 红包详情
     */
    private val redPacketDetail =
        MutableLiveData<Result2<Pair<RedPacketInfo, List<RedPacketGrabRecord>>>>()

    /**
     * 领红包结果
     */
    override val grabResult = MutableLiveData<GrabResult>()

    /**
     * Filled by getRedPacketHistory and exposed read-only through getHistoryRecords.
     */
    private val history: MutableLiveData<Result2<List<RedPacketHistoryRecord>>> = MutableLiveData()

    override fun onGrabDialogDismissed(
        redPacketId: String,
        grabDialogDismissResult: GrabDialogDismissResult,
    ) {
        postResult(grabDismissResult, Pair(redPacketId, grabDialogDismissResult))
    }

    init {
        // Registration lasts until onCleared removes it; the manager's callbacks land on this
        // instance in between.
        getRedPacketManager().addListener(this)
    }

    /**
     * 获取红包详情
     */
    fun getRedPacketGrabRecords(roomId: RoomId, redPacketId: String) {
        scope.launch {
            when (val result = getRedPacketManager().grabRedPacket(roomId, redPacketId)) {
                is Result2.Success -> {
                    // The nullable cast turns a missing payload into null, which the check below
                    // reports as a failure; a payload of another type throws inside the coroutine.
                    val data = result.data.data as GetRedPacketGrabRecordResult?

                    val redPacketInfo = data?.redPacketInfo
                    val records = data?.grabRecord

                    // If either part is missing, the observer gets a failure with a bare ApiError
                    // and nothing else is posted.
                    if (redPacketInfo == null || records == null) {
                        postResult(redPacketDetail, Result2.Failure(ApiError()))
                        return@launch
                    }

                    // 获取发送者的信息
                    val sendHostInfo = ProfileModule.getUserInfoByUid(redPacketInfo.sender)
                    // A failed profile lookup leaves the sender fields as they were, and the
                    // detail is still posted.
                    if (sendHostInfo is Result2.Success) {
                        // 设置信息
                        redPacketInfo.senderAvatar = sendHostInfo.data.url
                        redPacketInfo.senderName = sendHostInfo.data.name
                    }
                    // 先发送一次详情，补全领取者信息后再发送一次
                    postResult(redPacketDetail, Result2.Success(Pair(redPacketInfo, records)))

                    // Lookups run one after another, one per record, and mutate the records in
                    // place. The second post therefore carries the same list objects as the first.
                    records.forEach { record ->
                        val grabHostInfo = ProfileModule.getUserInfoByUid(record.grabUid)
                        if (grabHostInfo is Result2.Success) {
                            record.grabAvatar = grabHostInfo.data.url
                            record.grabName = grabHostInfo.data.name
                        }
                    }
                    postResult(redPacketDetail, Result2.Success(Pair(redPacketInfo, records)))
                }

                is Result2.Failure -> {
                    // The failure is passed through unchanged, with no mapRedPacketError step as
                    // in grabRedPacket and sendRedPacket.
                    postResult(redPacketDetail, result)
                }
            }
        }
    }

    fun getRedPacketHistory(roomId: RoomId) {
        scope.launch {
            // A null payload or null records list becomes an empty successful list rather than a
            // failure.
            val result = getRedPacketManager().queryRedPacketDetail(roomId)
            if (result is Result2.Success) {
                // 处理接口调用成功的情况
                val res = result.data.data as GetRedPacketHistoryResult?
                val records = res?.records ?: emptyList()
                // 手动添加 roomId
                records.forEach {
                    // Each record is stamped with the room id that was requested.
                    it.roomId = roomId
                }
                postResult(history, Result2.Success(records))
            } else if (result is Result2.Failure) {
                // 处理接口调用失败的情况
                postResult(history, result)
            }
        }
    }

    fun getHistoryRecords(): LiveData<Result2<List<RedPacketHistoryRecord>>> {
        return history
    }

    fun getRedPacketDetailLiveData(): LiveData<Result2<Pair<RedPacketInfo, List<RedPacketGrabRecord>>>> {
        return redPacketDetail
    }

    /**
     *  抢红包
     * @return LiveData<Result2<RedPacketGrabRecord?>>
     */
    fun grabRedPacket(redPacketId: String, roomId: RoomId): LiveData<Result2<RedPacketGrabRecord?>> {
        // A fresh LiveData is made per call, so the caller must observe the returned instance;
        // concurrent grabs do not share results.
        val liveData = MutableResultLiveData<Result2<RedPacketGrabRecord?>>()
        scope.launch {
            when (val res = getRedPacketManager().requestRedPacketOpen(redPacketId, roomId)) {
                is Result2.Success -> {
                    // A missing payload gives a null record, while a differently typed payload
                    // still throws inside the coroutine.
                    val data: GrabRedPacketResult? = res.data.data as GrabRedPacketResult?
                    postResult(liveData, Result2.Success(data?.grabRecord))
                }

                is Result2.Failure -> {
                    // Errors are translated by mapRedPacketError before reaching the observer.
                    postResult(liveData, Result2.Failure(mapRedPacketError(res.error)))
                }
            }
        }
        return liveData
    }

    /**
     * 发送红包
     */
    fun sendRedPacket(roomId: RoomId, coinValue: CoinValue, grabNum: Int): LiveData<Result2<RedPacketId?>> {
        val liveData = MutableResultLiveData<Result2<RedPacketId?>>()
        // The balance check runs before any request. For example, a balance of 50 against a
        // coinValue of 100 posts CurrencyNotSufficientError and skips the manager, while a balance
        // of exactly 100 passes.
        val amount = WalletModuleProxy.instance.getCurrencyAmount(Currency.Coin)
        if (amount < coinValue) {
            postResult(liveData, Result2.Failure(CurrencyNotSufficientError()))
            return liveData
        }
        scope.launch {
            // The payload is read as SendRedPacketResult; a missing payload yields a success
            // holding a null id.
            when (val res = getRedPacketManager().queryRedPacketHistoryPage(roomId, coinValue, grabNum)) {
                is Result2.Success -> {
                    val data = res.data.data as SendRedPacketResult?
                    postResult(liveData, Result2.Success(data?.redPacketId))
                }

                is Result2.Failure -> {
                    postResult(liveData, Result2.Failure(mapRedPacketError(res.error)))
                }
            }
        }
        return liveData
    }

    override fun onGrabResult(notify: GrabResult) {
        // Manager-pushed grab results go straight to grabResult without changes.
        postResult(grabResult, notify)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering stops the manager from calling back into a cleared view model.
        getRedPacketManager().removeListener(this)
    }

    override fun requestRedPacketList(roomId: RoomId) {
        scope.launch {
            when (val result = getRedPacketManager().queryGrabResult(roomId)) {
                is Result2.Success -> {
                    val data = result.data.data as GetRoomRedPacketResult?
                    val redPackets = data?.redPackets ?: emptyList()
                    // The single stored packet info from the manager overrides isMeOpen on the
                    // first packet with the same id. For example, if the stored id is A with
                    // isMeOpen true, then in a list [A, B] only A is set; with no match, the list
                    // is posted as received.
                    getRedPacketManager().loadRedPacketInfo()?.let { info ->
                        redPackets.find { info.redPacketId == it.redPacketId }?.also {
                            it.isMeOpen = info.isMeOpen
                        }
                    }
                    postResult(redPacketListState, Result2.Success(redPackets))
                }

                is Result2.Failure -> {
                    // Failures are posted unmapped.
                    postResult(redPacketListState, result)
                }
            }
        }
    }

    override fun onRedPacketListLoaded(packetList: List<RedPacketInfo>) {
        // Pushed lists go to redPacketList, which is kept apart from redPacketListState, the
        // LiveData that carries results of requestRedPacketList.
        postResult(redPacketList, packetList)
    }
}
