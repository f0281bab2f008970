/*
 * Loads global rank boards and room rankings through RankApi and publishes them on two LiveData
 * fields. It also hands out one-off LiveData results for profile and in-room lookups. Each loader
 * runs in viewModelScope, logs the raw result under TAG, and posts the mapped UI model. On failure
 * it posts a fallback built from the list already held, so observers keep the previous entries
 * instead of losing them. The current uid is shared through uidLiveData for UidProvider.
 */
package com.calviren.misu.rank.ranklist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.log.Logger2
import profile.module.ProfileModule
import app.rank.data.BoardInfo
import app.rank.data.RankListRequest
import app.rank.data.RoomRankListRequest
import app.rank.model.RankListsResult
import app.rank.model.RoomRankListsResult
import app.rank.data.toRankListUi
import app.rank.data.toRoomRankListUi
import app.rank.api.RankApi
import app.rank.viewmodel.UidProvider
import app.result.ApiError
import app.result.Result2
import app.util.DateUtils2
import com.calviren.misu.App
import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.rank.data.RankListErrorEmptyType
import kotlinx.coroutines.launch

class RankListViewModel : BaseViewModel(), UidProvider {
    private val rankHttpService by lazy {
        App.instance.networkService
            .create(RankApi::class.java)
    }
    val rankListLiveData: LiveData<RankListsResult> = MutableLiveData()
    val roomRankLiveData: LiveData<RoomRankListsResult> = MutableLiveData()

    /**
     * Unwraps the profile module's in-room response into the uid2Room map. A success with a null
     * payload becomes a Failure with a default ApiError, so callers only get Success when a map
     * exists.
     */
    suspend fun doGetUserInRoomStatus(uid:Long):Result2<Map<Long, Long>>{
        return ProfileModule.getUserInRoom(uid).let {
            when(it){
                is Result2.Success -> {
                    val data = it.data.data
                    if (data == null) Result2.Failure(ApiError()) else Result2.Success(data.uid2Room)
                }
                is Result2.Failure -> it
            }
        }.also {
            // Logging happens in also, so the returned result is unchanged.
            Logger2.log(TAG, "doGetUserInRoomStatus, uid:${uid}",it)
        }
    }

    //获取排行榜
    fun getRankList(range: Int, type: Int, time: Int, boardTimestamp:Long, boardDate: String?, emptyType: RankListErrorEmptyType) {
        viewModelScope.launch {
            // The board timestamp is sent as ISO text with seconds precision, not as raw millis.
            val boardTime = DateUtils2.formatDateTimeIsoSeconds(boardTimestamp)
            val rankListResult = rankHttpService.fetchRankBoard(RankListRequest(BoardInfo(range, type, time), boardTime, boardDate))
            Logger2.log(TAG, "getRankList, range:$range, type:$type, time:$time, boardTime:${boardTime}, boardDate:${boardDate}", rankListResult)
            when (rankListResult) {
                is app.result.Result2.Success -> {
                    val rankListData = rankListResult.data.data
                        // 判空，如果为空的，直接更新处于空页面的table
                    if (rankListData == null) {
                        // A null payload posts an empty list, so the view shows its empty page.
                        postLiveDataValue(rankListLiveData, RankListsResult(arrayListOf()))
                    } else {
                        // Entries are enriched with cached profile data and numbered 1-based by
                        // response order. For example, the third item gets rankPosition 3.
                        rankListData.rankList.forEachIndexed { index, rankListItem ->
                            rankListItem.userInfo =
                                ProfileModule.getCachedUserInfo(rankListItem.uid)

                            //更新rank
                            rankListItem.rankPosition = index + 1
                            // The user's own rank is only overwritten when their uid appears in
                            // the returned list; otherwise mineRankInfo keeps the response's
                            // value.
                            if (rankListItem.uid == rankListData.mineRankInfo.uid) {
                                rankListData.mineRankInfo.rankPosition = rankListItem.rankPosition
                            }
                        }
                        postLiveDataValue(rankListLiveData, rankListData.toRankListUi())
                    }
                }

                is app.result.Result2.Failure -> {
                    // On failure the last posted list is reused, or an empty list if nothing was
                    // posted yet, and the result is marked collapsed.
                    val rankList = rankListLiveData.value?.rankList ?: ArrayList()
                    val rankListUi = RankListsResult(rankList).apply {
                        // 列表是不是展开的状态
                        expanded = false
                    }
                    postLiveDataValue(rankListLiveData, rankListUi)
                }
            }
        }
    }


    //获取房间排行榜
    fun getRoomRankList(roomId: Long, cycle:Int, type: Int) {
        viewModelScope.launch {
            val roomRankListResult = rankHttpService.fetchRoomRankList(
                RoomRankListRequest(
                    roomId,
                    cycle,
                    System.currentTimeMillis()
                ,type)
            )
            Logger2.log(TAG, "getRoomRankList, cycle:$cycle, type:$type", roomRankListResult)
            when (roomRankListResult) {
                is app.result.Result2.Success -> {
                    // A null payload posts an empty list tagged with the requested cycle and type.
                    // It then leaves the coroutine, so the mapping below is skipped.
                    val roomRankListData = roomRankListResult.data.data ?: kotlin.run {
                        postLiveDataValue(roomRankLiveData, RoomRankListsResult(arrayListOf(), cycle = cycle, type = type))
                        return@launch
                    }
                    val roomRankList = roomRankListData.toRoomRankListUi()
                    // Cycle and type are copied onto the result so observers can tell which
                    // request it answers.
                    roomRankList.cycle = cycle
                    roomRankList.type = type
                    postLiveDataValue(roomRankLiveData, roomRankList)
                }

                is app.result.Result2.Failure -> {
                    val roomRankList =roomRankLiveData.value?.roomRankList ?: ArrayList()
                    // On failure the previous room list is kept and marked as having no more
                    // items.
                    val roomRankListUi = RoomRankListsResult(roomRankList).apply {
                        hasMore = false
                    }
                    postLiveDataValue(roomRankLiveData, roomRankListUi)
                }
            }
        }
    }


    fun getUserInRoomStatus(uid: Long): LiveData<Result2<Map<Long, Long>>>{
        // Each call creates a new LiveData that receives exactly one value when the lookup
        // finishes.
        return  MutableResultLiveData<Result2<Map<Long, Long>>>().apply {
            viewModelScope.launch {
                postLiveDataValue(this@apply, doGetUserInRoomStatus(uid))
            }
        }
    }

    /**
     * Holds the uid last passed to setCurrentUid.
     */
    override val uidLiveData: LiveData<Long> = MutableLiveData()

    fun setCurrentUid(uid: Long){
        postLiveDataValue(uidLiveData, uid)
    }

    fun getUserInfo(uid: Long): LiveData<Result2<UserInfo>>{
        // A fresh LiveData per call, filled once with the profile module's result for that uid.
        return MutableResultLiveData<Result2<UserInfo>>().apply {
            viewModelScope.launch {
                postLiveDataValue(this@apply, ProfileModule.getUserInfoByUid(uid))
            }
        }
    }


    companion object {
        private const val TAG = "tag_rank"
    }
}
