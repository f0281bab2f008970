/*
 * Loads paged room lists and suggested-user pages from RoomApi and publishes them to the view
 * through LiveData. loadRoomPage follows the server's offset cursor: it fetches a page, asks for
 * room details when the page carries only ids, drops rooms it has already seen, and then replaces
 * or extends the shared rooms list before posting a RoomListResult. On a refresh of the HOT list,
 * resetList places banners from global config into that same list. Suggestions keep their own page
 * counter and LiveData, apart from the room list state.
 */
package com.calviren.misu.room.roomlist.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.log.Logger2
import app.result.ApiError
import app.result.Result2
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.room.RoomModule
import app.room.banner.BannerInfo
import app.room.banner.RoomListBannerData
import app.room.banner.RoomListItemData
import app.room.banner.areRoomInfoEqual
import app.roomlist.viewmodel.RoomListView
import app.room.data.model.GetRoomsInfoRequest
import app.room.data.model.RoomListItem
import app.room.data.model.RoomListResult
import app.room.data.model.RoomSuggestUserListResult
import app.room.data.model.WpRoomInfo
import app.room.api.RoomApi
import com.calviren.frame.data.json.gson
import com.calviren.frame.network.data.ServerCode
import com.calviren.misu.App
import com.calviren.misu.config.GlobalConfigType
import com.calviren.misu.config.globalConfigManager
import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.room.data.RoomListType
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch

open class RoomListViewModel : BaseViewModel(), RoomListView {

    /**
     * Zero-based page index for getRecommendationList; it goes up only after a page arrives with
     * data.
     */
    private var page = 0

    private var suggestRefresh: Boolean = false

    private var suggestHasMore: Boolean = false

    /**
     * Set from the server's isEnd flag on each successful room page and passed on as isEnd in
     * posted results.
     */
    var hasMore: Boolean = false

    open var roomType: RoomListType = RoomListType.HOT

    open val roomListLiveData: LiveData<RoomListResult> = MutableLiveData()

    open val suggestLiveData: LiveData<RoomSuggestUserListResult> = MutableLiveData()

    /**
     * Shared list that the room and banner methods change in place or replace; every posted
     * RoomListResult carries this list.
     */
    var rooms: MutableList<RoomListItem> = mutableListOf()

    /**
     * Room ids taken in since the last refresh, used to drop a room the server returns again on a
     * later page.
     */
    val roomIds = mutableSetOf<Long>()

    /**
     * Built on first use, so the network service is not touched until a request is made.
     */
    private val roomHttpService by lazy {
        App.instance.networkService.create(RoomApi::class.java)
    }

    /**
     * Set at the start of each loadRoomPage call and read by postRoomList and postErrorState to
     * flag the result as a refresh.
     */
    var refreshing = false

    /**
     * Server cursor for the next room page; it is reset to 0 on refresh and replaced by the
     * response's nextOffset.
     */
    private var offset = 0

    /**
     * Any failure is posted as a bare ApiError, so callers can't see the original error.
     */
    open fun getRandomRoomId(): LiveData<Result2<Long?>> {
        val liveData = MutableResultLiveData<Result2<Long?>>()
        scope().launch {
            when (val result = RoomModule.fetchOwnerId()) {
                is Result2.Success -> postLiveData(liveData, result)
                is Result2.Failure -> postLiveData(liveData, Result2.Failure(ApiError()))
            }
        }
        return liveData
    }

    /**
     * Uses the same RoomModule.fetchOwnerId call and failure mapping as getRandomRoomId.
     */
    fun getTop1HotRoomId(): LiveData<Result2<Long?>> {
        val liveData = MutableResultLiveData<Result2<Long?>>()
        scope().launch {
            when (val result = RoomModule.fetchOwnerId()) {
                is Result2.Success -> postLiveData(liveData, result)
                is Result2.Failure -> postLiveData(liveData, Result2.Failure(ApiError()))
            }
        }
        return liveData
    }

    private fun postRoomList(totalTopRoom: Int) {
        // When refreshing, the list is emptied and then gets only the banners, so an empty refresh
        // page still shows banners on HOT.
        val isResetList = refreshing
        if (isResetList) {
            rooms = mutableListOf()
            resetList()
        }
        postLiveData(roomListLiveData, RoomListResult(rooms, false, hasMore, refreshing, isResetList, totalTopRoom))
    }

    private fun postErrorState(totalTopRoom: Int) {
        postLiveData(roomListLiveData, RoomListResult(rooms, true, isRefresh = refreshing, listType = totalTopRoom))
    }

    /**
     * Reposts the current list without a list type, for a view that needs the last state again.
     */
    fun postCurrentState() {
        postLiveData(roomListLiveData, RoomListResult(rooms, isEnd = hasMore, isRefresh = refreshing))
    }

    /**
     * type is sent to the server and also echoed back as listType in every result.
     */
    override fun loadRoomPage(isRefresh: Boolean, type: Int) {
        scope().launch {
            refreshing = isRefresh
            if (isRefresh) {
                offset = 0
                roomIds.clear()
            }
            Logger2.d(TAG_ROOM_LIST, "isRefresh=$isRefresh type=$type offset=$offset")
            // Requests up to DEFAULT_ROOM_COUNT rooms starting at the current offset.
            when (val response = roomHttpService.getRoomList(type, offset, DEFAULT_ROOM_COUNT)) {
                is Result2.Success -> {
                    val roomListResult = response.data.data
                    Logger2.d(
                        TAG_ROOM_LIST,
                        "roomListSize:${roomListResult?.pageRoomIds?.size},roomIds:${roomListResult?.pageRoomIds}"
                    )
                    if (roomListResult == null) {
                        postErrorState(type)
                        return@launch
                    }

                    hasMore = roomListResult.isEnd
                    var roomInfos = roomListResult.pageRooms
                    if (null == roomInfos || roomInfos.isEmpty()) {
                        // This local shadows the roomIds field for the rest of the block, so these
                        // are the page's ids and not the seen-id set.
                        val roomIds = roomListResult.pageRoomIds
                        if (null == roomIds || roomIds.isEmpty()) {
                            // A page with neither rooms nor ids still moves the cursor on, so the
                            // next call asks for the following page.
                            offset = roomListResult.nextOffset
                            postRoomList(type)
                            return@launch
                        }
                        // Only runs when the page carries ids but no room objects; the details
                        // reply takes the place of pageRooms.
                        val roomInfoRes = roomHttpService.getRoomsInfo(
                            GetRoomsInfoRequest(roomIds, true)
                        )

                        when (val response = roomInfoRes) {
                            is Result2.Success -> {
                                val roomInfoListResult = roomInfoRes.data.data
                                roomInfos = roomInfoListResult?.roomInfos
                            }

                            is Result2.Failure -> {
                                postErrorState(type)
                                return@launch
                            }
                        }
                    }
                    // The offset advances only once the page's rooms are at hand, so a failed
                    // details request leaves the next page call on this page.
                    offset = roomListResult.nextOffset
                    val pageRooms = mutableListOf<WpRoomInfo>()
                    // Here roomIds is the field again; for example, if rooms 7 and 9 came on page
                    // one and page two returns 9 and 11, only 11 is added.
                    roomInfos?.forEach {
                        if (roomIds.contains(it.roomId)) {
                            return@forEach
                        }
                        pageRooms.add(it)
                        roomIds.add(it.roomId)
                    }
                    val idSet = mutableSetOf<Long>()
                    pageRooms.forEach {
                        idSet.add(it.owner)
                    }
                    // Owner infos are not loaded here, so items are built without them.
                    var userInfos: Map<Long, UserInfo>? = null

                    val roomLists = mutableListOf<RoomListItem>()
                    pageRooms.forEach {
                        val roomItem = RoomListItemData(it, userInfos?.get(it.owner))
                        roomLists.add(roomItem)
                    }
                    // A refresh swaps in the new page and adds banners; a later page is appended
                    // after what is already shown.
                    if (isRefresh) {
                        rooms = roomLists
                        resetList()
                    } else {
                        rooms.addAll(roomLists)
                    }
                    postLiveData(
                        roomListLiveData,
                        RoomListResult(rooms, isEnd = hasMore, isRefresh = isRefresh, listType = type)
                    )
                    return@launch
                }

                is Result2.Failure -> {
                    // The no-more-new server code counts as a normal end, posted with the error
                    // flag false; any other failure is posted as an error.
                    if (response.error.serverCode == ServerCode.MESSAGE_NO_MORE_NEW.code) {
                        if (isRefresh) {
                            resetList()
                        }
                        postLiveData(
                            roomListLiveData,
                            RoomListResult(rooms, false, isRefresh = isRefresh, listType = type)
                        )
                        return@launch
                    }
                    postLiveData(
                        roomListLiveData,
                        RoomListResult(rooms, true, isRefresh = isRefresh, listType = type)
                    )
                    return@launch
                }
            }
        }
    }

    /**
     * Only the HOT list gets banners. A banner that fails to parse is logged and skipped.
     */
    override fun resetList() {
        if (roomType != RoomListType.HOT) {
            return
        }
        val bannerInfos = globalConfigManager.getConfigValues(GlobalConfigType.GLOBAL_ROOM_BANNER)
        if (null != bannerInfos) {
            for (item in bannerInfos) {
                val bannerInfo = try {
                    gson.fromJson<BannerInfo>(item, object : TypeToken<BannerInfo>() {}.type)
                } catch (t: Exception) {
                    Log.e(TAG_GSON, "froJsonErrorNull, e:${t}")
                    null
                }
                if (null == bannerInfo) {
                    continue
                }
                var removeBanner: RoomListBannerData? = null
                for (i in rooms) {
                    // Banners are matched by BannerInfo equality, so a banner whose equality check
                    // fails is added again instead of replaced.
                    if (i !is RoomListBannerData || i.bannerInfo != bannerInfo) {
                        continue
                    }
                    removeBanner = i
                    break
                }
                removeBanner?.let {
                    // An unchanged banner is already in the list: stop placing banners.
                    if (removeBanner.bannerInfo.areRoomInfoEqual(bannerInfo)) {
                        // Returns from resetList itself, so banners after this one in the config
                        // are not placed on this pass.
                        return
                    }
                    rooms.remove(removeBanner)
                }
                // Positions past the end are clamped: with 3 items, a banner at position 5 goes in
                // at index 3, the end of the list.
                val position = if (bannerInfo.position > rooms.size) rooms.size else bannerInfo.position
                rooms.add(position, RoomListBannerData(bannerInfo))
            }
        }
    }

    override fun getSuggestUserList(isRefresh: Boolean, resetPage: Boolean) {
        scope().launch {
            suggestRefresh = isRefresh
            // Page 0 is reloaded only when both flags are set; a refresh without resetPage keeps
            // the current page.
            if (isRefresh && resetPage) {
                page = 0
            }
            when (val response = roomHttpService.getRecommendationList(page)) {
                is Result2.Success -> {
                    // A success with no data returns without posting, so observers get nothing for
                    // that call.
                    val suggestUserListResult = response.data.data ?: return@launch
                    page++
                    suggestHasMore = suggestUserListResult.isEnd
                    suggestUserListResult.isRefresh = suggestRefresh
                    postLiveData(suggestLiveData, suggestUserListResult)
                }

                is Result2.Failure -> {
                    // A failure posts an empty, ended result with isNetError set, which leaves
                    // page unchanged so the same page is asked for again.
                    postLiveData(
                        suggestLiveData,
                        RoomSuggestUserListResult(isRefresh = suggestRefresh, isNetError = true, isEnd = true, emptyList())
                    )
                }
            }
        }
    }

    companion object {
        private const val TAG_ROOM_LIST = "tag_room_list"
        private const val TAG_GSON = "tag_gson"
        /**
         * Page size sent with every room list request.
         */
        private const val DEFAULT_ROOM_COUNT = 20
    }

}
