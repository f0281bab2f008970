/*
 * Holds the gift panel's state and exposes gift lists, send results, gift-wall data and
 * notifications as LiveData for the UI to observe. When it is created, it registers as a listener
 * on the gift manager and unregisters when cleared. While registered, manager callbacks such as
 * onGiftListLoaded, onGiftBanner and onLuckyGiftNotify post straight into its holders. Actions
 * started by the UI launch coroutines in scope and call either the gift manager or the GiftApi
 * service. They post the outcome to the matching holder instead of returning it, so callers must
 * observe the getter before or after triggering the action.
 */
package com.calviren.misu.gift.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calviren.frame.network.data.NetworkResDataNullError
import com.calviren.misu.App
import com.calviren.misu.gift.data.GiftInfo
import com.calviren.misu.gift.data.LuckyGiftLotteryNotify
import com.calviren.misu.gift.manager.getGiftManager
import com.calviren.misu.gift.stat.GiftBoardOperaStatEvent
import kotlinx.coroutines.launch
import gift.viewmodel.GiftViewModelContract
import gift.listener.GiftCallback
import app.gift.model.GetUserGiftWallResult
import app.gift.model.GiftCountResult
import app.gift.model.NewerSendFirstGiftNotify
import app.gift.model.SendGiftCallbackData
import app.gift.model.SendGiftNotify
import gift.network.GiftApi
import app.room.RoomModule
import app.core.frame.arch.livedata.EventLiveData
import app.core.frame.arch.livedata.SingleEventLiveData as SingleLiveEvent
import app.core.frame.arch.viewmodel.BaseViewModel
import app.log.Logger2 as Logger
import app.network.model.ApiResponse
import app.result.Result2

class GiftViewModel : BaseViewModel(), GiftViewModelContract, GiftCallback {

    /**
     * Pairs each send result with the gift, count and entrance the caller passed, so an observer
     * can tell which send the result belongs to.
     */
    private val sendGiftResult: EventLiveData<Pair<Result2<ApiResponse<Any>>, SendGiftCallbackData>> =
        SingleLiveEvent()

    /**
     * Receives the full list from onGiftListLoaded, while the category holders below receive
     * filtered subsets of that same list.
     */
    private val allGifts: LiveData<List<GiftInfo>> = MutableLiveData()

    private val flagGifts: LiveData<List<GiftInfo>> = MutableLiveData()

    // 普通礼物
    private val normalGifts: LiveData<List<GiftInfo>> = MutableLiveData()

    // Vip礼物
    private val vipGifts: LiveData<List<GiftInfo>> = MutableLiveData()

    // Cp礼物
    private val cpGifts: LiveData<List<GiftInfo>> = MutableLiveData()

    // 定制礼物
    private val customizeGifts: LiveData<List<GiftInfo>> = MutableLiveData()

    private val giftNotifyResult: LiveData<SendGiftNotify?> = MutableLiveData()

    private val selectGiftEvent: EventLiveData<GiftInfo> = SingleLiveEvent()

    private val notifyData: LiveData<NewerSendFirstGiftNotify?> = MutableLiveData()

    private val giftCountResult: LiveData<Result2<Pair<Long, GiftCountResult>>> =
        MutableLiveData()

    private val sendWallResult: LiveData<Result2<ApiResponse<GetUserGiftWallResult>>> =
        MutableLiveData()

    private val giftWallResult: LiveData<Result2<ApiResponse<GetUserGiftWallResult>>> =
        MutableLiveData()

    private val pulledGifts: LiveData<List<GiftInfo>> = MutableLiveData()

    private val luckyLotteryData: LiveData<LuckyGiftLotteryNotify?> = MutableLiveData()

    /**
     * Replaced wholesale by loadGifts; nothing in this class reads it.
     */
    var selectedUids: Set<Long> = HashSet()

    /**
     * Built on first use from the app's network service and then shared by fetchLuckyGift and
     * selectGift(uid).
     */
    private val giftHttpService: GiftApi by lazy {
        App.getInstance().networkService.create(GiftApi::class.java)
    }

    /**
     * Registering here is paired with removeListener in onCleared. Without that removal, the
     * manager would keep a reference to this view model and keep posting into it after it is
     * cleared.
     */
    init {
        getGiftManager().addListener(this)
    }

    /**
     * A failure posts an empty list rather than nothing, so an observer of pulledGifts always gets
     * an answer. However, it cannot tell an error from a request that matched no gifts.
     */
    fun getGifts(idSet: Set<Long>) {
        scope.launch {
            when (val result = getGiftManager().getGiftsByIds(idSet)) {
                is Result2.Success -> {
                    getPulledGifts().postValue(result.data)
                }
                is Result2.Failure -> {
                    getPulledGifts().postValue(ArrayList())
                }
            }

        }
    }

    /**
     * Posts the manager's result unchanged, failures included; pullGiftWall does the same with
     * loadGiftWall.
     */
    fun pullGiftSendWall(uid: Long) {
        scope.launch {
            val result =  getGiftManager().loadGiftSendWall(uid)
            getSendWallResult().postValue(result)
        }
    }

    fun pullGiftWall(uid: Long) {
        scope.launch {
            val result = getGiftManager().loadGiftWall(uid)
            getGiftWallResult().postValue(result)
        }
    }

    fun getAllGifts(): LiveData<List<GiftInfo>> {
        return allGifts
    }

    fun getNormalGifts(): LiveData<List<GiftInfo>> {
        return normalGifts
    }

    fun getFlagGifts(): LiveData<List<GiftInfo>> {
        return flagGifts
    }

    fun getPulledGifts(): LiveData<List<GiftInfo>> {
        return pulledGifts
    }

    fun getSendWallResult(): LiveData<Result2<ApiResponse<GetUserGiftWallResult>>> {
        return sendWallResult
    }

    fun getGiftWallResult(): LiveData<Result2<ApiResponse<GetUserGiftWallResult>>> {
        return giftWallResult
    }

    fun getVipGifts(): LiveData<List<GiftInfo>> {
        return vipGifts
    }

    fun getCpGifts(): LiveData<List<GiftInfo>> {
        return cpGifts
    }

    fun getCustomizeGifts(): LiveData<List<GiftInfo>> {
        return customizeGifts
    }

    /**
     * Only emits the selection through the gift-state event; nothing is sent or fetched.
     */
    fun selectGift(giftInfo: GiftInfo) {
        getGiftState().postValue(giftInfo)
    }

    /**
     * entrance is not passed to the manager; it travels only in SendGiftCallbackData so the
     * observer of getGiftPairs gets it back. The result is logged with the current room id and
     * then posted, whether it succeeded or failed.
     */
    fun sendGift(
        toUidSet: Set<Long>,
        gift: GiftInfo?,
        count: Int,
        fromScene: Int,
        isInRoom: Boolean,
        entrance: Int
    ) {
        scope.launch {
            val result =
                getGiftManager().sendGift(toUidSet, gift, count, fromScene, isInRoom)
            Logger.logResult(
                "tag_gift_send",
                "sendGift, roomId:${RoomModule.getRoomId()}, " +
                        "toUidSet:$toUidSet, gift:$gift, count:$count, fromScene:$fromScene",
                result
            )
            getGiftPairs().postValue(
                Pair(
                    result,
                    SendGiftCallbackData(gift, count, entrance)
                )
            )
        }
    }

    override fun setLoading(loading: Boolean) {
        getGiftManager().setLoading(loading)
    }

    override fun getGiftResult(): LiveData<NewerSendFirstGiftNotify?> {
        return notifyData
    }

    override fun getGiftState() = selectGiftEvent

    override fun getFirstChargeState(): LiveData<SendGiftNotify?> {
        return giftNotifyResult
    }

    override fun onGiftBanner(giftNotify: SendGiftNotify) {
        getFirstChargeState().postValue(giftNotify)
    }

    override fun getGiftPairs() = sendGiftResult

    override fun onGiftResult(notify: NewerSendFirstGiftNotify) {
        getGiftResult().postValue(notify)
    }

    /**
     * A gift goes into every category whose flag it has. One with both isVipGift and isCpGift
     * lands in both lists, and one with no flag appears only in allGifts. For example, vip gift A
     * and normal gift B give vip [A], normal [B] and empty cp, customize and flag lists.
     */
    override fun onGiftListLoaded(gifts: List<GiftInfo>) {
        getAllGifts().postValue(gifts)
        getVipGifts().postValue(gifts.filter { it.isVipGift })
        getNormalGifts().postValue(gifts.filter { it.isNormalGift })
        getCpGifts().postValue(gifts.filter { it.isCpGift })
        getCustomizeGifts().postValue(gifts.filter { it.isCustomize })

        getFlagGifts().postValue(gifts.filter { it.isFlagGift })
    }

    override fun getGiftWall(): LiveData<Result2<Pair<Long, GiftCountResult>>> {
        return giftCountResult
    }

    override fun onCleared() {
        super.onCleared()
        getGiftManager().removeListener(this)
    }

    override suspend fun fetchLuckyGift(uid: Long): Result2<ApiResponse<GiftCountResult>> {
        // Returns the raw response to the caller and posts nothing, unlike selectGift.
        return giftHttpService.getAllGiftCount(uid)
    }

    /**
     * Stores the chosen users and reports a SELECT_USER click; no gifts are fetched here.
     */
    override fun loadGifts(uidSet: Set<Long>) {
        selectedUids = uidSet
        GiftBoardOperaStatEvent.reportBtnClick(GiftBoardOperaStatEvent.Btn.SELECT_USER)
    }

    /**
     * A Success whose body carries null data is turned into a Failure holding
     * NetworkResDataNullError, so observers of getGiftWall see Success only with non-null counts.
     * The uid is paired with the data: for uid 42 the posted value is Success(Pair(42, data)),
     * which lets an observer match the counts to the user they were requested for.
     */
    override fun selectGift(uid: Long) {
        scope.launch {
            when (val countResult = giftHttpService.getAllGiftCount(uid)) {
                is Result2.Success -> {
                    val data = countResult.data.data
                    if (data == null) {
                        getGiftWall().postValue(Result2.Failure(NetworkResDataNullError()))
                    } else {
                        getGiftWall().postValue(Result2.Success(Pair(uid, data)))
                    }
                }
                is Result2.Failure -> {
                    getGiftWall().postValue(Result2.Failure(countResult.error))
                }
            }
        }
    }

    override fun getGiftLuckyNotify(): LiveData<LuckyGiftLotteryNotify?> {
        return luckyLotteryData
    }

    /**
     * The holder's type allows null, but this path always posts the non-null notify it receives.
     */
    override fun onLuckyGiftNotify(notify: LuckyGiftLotteryNotify) {
        getGiftLuckyNotify().postValue(notify)
    }
}
