/*
 * Backs the room match screen with a Mavericks view model over RoomMatchState. It times the hiding
 * of two hand animations with Dispatcher tasks, which are cancelled in onCleared. It loads match
 * recommendations page by page through a cursor, and a requesting flag blocks overlapping loads.
 * Each untyped feed item is re-serialized to JSON and parsed into a player or a banner list. It
 * also rolls random person counts from dynamic config or fixed fallback ranges, and starts chat or
 * game matches that each answer through a fresh one-shot LiveData.
 */
package com.calviren.misu.room.roomlist.match

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.livedata.MutableResultLiveData
import lib.base.common.lifecycle.livedata.NonNullLiveData
import lib.base.common.lifecycle.livedata.PublishData
import app.result.Result2 as ApiResult
import app.platform.client.json.JsonFactory
import app.match.data.MatchGameRequest
import app.room.banner.match.MatchBannerInfo
import app.platform.client.room.match.model.MatchBannerList
import app.room.banner.match.RoomMatchPlayer
import app.room.banner.match.RoomMatchState
import app.room.api.RoomApi
import com.airbnb.mvrx.MavericksViewModel
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.util.isMainThread
import com.calviren.misu.App
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.message.match.data.MatchGameResult
import kotlinx.coroutines.launch

class RoomMatchViewModel(initialState: RoomMatchState) : MavericksViewModel<RoomMatchState>(initialState) {
    /**
     * Created lazily, so the RoomApi service is only built on the first network call.
     */
    private val roomHttpService by lazy { App.instance.networkService.create(RoomApi::class.java) }

    // Hides the match hand animation once it has been shown long enough
    private val matchHandTimeout = Runnable {
        MatchHandSvgaStrategy.instance.updateHandLastShowTime()
        setState { copy(showMatchHand = false) }
    }
    /**
     * Never reset to false here, so the match hand timeout is posted at most once for the life of
     * this view model.
     */
    private var matchHandScheduled = false

    // Hides the chat hand animation once it has been shown long enough
    private val chatHandTimeout = Runnable {
        MatchHandSvgaStrategy.instance.resetChatHandAnim()
        setState { copy(showChatHand = false) }
    }
    private var chatHandScheduled = false

    /**
     * Removing both pending runnables stops a timeout from calling setState after the view model
     * has been cleared.
     */
    override fun onCleared() {
        super.onCleared()
        Dispatcher.getInstance().removeTask(matchHandTimeout)
        Dispatcher.getInstance().removeTask(chatHandTimeout)
    }

    /**
     * Every call writes both flags into state. A later call that reads false hides the animation
     * at once, without waiting for its timeout.
     */
    fun checkHandAnimStrategy() {
        val strategy = MatchHandSvgaStrategy.instance
        val showMatchHand = strategy.isDueForHandAnim()
        val showChatHand = strategy.canShowChatHandAnim()

        if (showMatchHand && !matchHandScheduled) {
            matchHandScheduled = true
            // The delay is 20 seconds; when it ends, matchHandTimeout records the show time and
            // sets showMatchHand to false.
            Dispatcher.getInstance().postTask(matchHandTimeout, 20_000L)
        }

        if (showChatHand && !chatHandScheduled) {
            chatHandScheduled = true
            Dispatcher.getInstance().postTask(chatHandTimeout, 20_000L)
        }

        // This runs on every call where the chat hand can show, not only the first one that
        // schedules the timeout.
        if (showChatHand) {
            strategy.updateChatHandLastShowState(true)
        }

        setState {
            copy(
                showMatchHand = showMatchHand,
                showChatHand = showChatHand
            )
        }
    }

    fun loadMoreMatchRecommend() {
        getMatchRecommend(false)
    }

    fun refreshMatchRecommend() {
        getMatchRecommend(true)
    }

    /**
     * Ranges are inclusive, so 500..1000 can give any of 501 values. A config min above its max
     * makes an empty range, and random() then throws NoSuchElementException.
     */
    fun randomPersonCount() {
        // Fallback ranges when no match config is available
        var ludoCount = (500..1000).random()
        var teenPattiCount = (200..500).random()
        var chatCount = (200..500).random()

        // When config is present, all three counts come from it together; otherwise all three keep
        // their fallback values.
        val matchConfig = ConfigManager.getInstance().dynamicConfig?.matchConfig
        if (matchConfig != null) {
            ludoCount = (matchConfig.ludoPersonMin..matchConfig.ludoPersonMax).random()
            teenPattiCount = (matchConfig.teenpattiPersonMin..matchConfig.teenpattiPersonMax).random()
            chatCount = (matchConfig.chatPersonMin..matchConfig.chatPersonMax).random()
        }

        setState {
            copy(
                ludoPlayerCounts = ludoCount,
                teenPattiPlayerCount = teenPattiCount,
                chatPlayerCount = chatCount
            )
        }
    }

    /**
     * Refresh asks with a null cursor and replaces the lists. Load more sends the stored cursor
     * and appends to the lists in the state snapshot read here.
     */
    private fun getMatchRecommend(isRefresh: Boolean) {
        withState { state ->
            if (state.requesting) return@withState

            // The flag is set before the coroutine starts, so later calls that read state return
            // early until this request finishes.
            setState { copy(requesting = true) }

            viewModelScope.launch {
                val cursor = if (isRefresh) null else state.nextCursor
                val result = roomHttpService.matchRecommend(cursor)
                if (result is ApiResult.Success) {
                    val players = mutableListOf<RoomMatchPlayer>()
                    val banners = mutableListOf<MatchBannerInfo>()

                    // Loading more appends to what is already shown
                    if (!isRefresh) {
                        players.addAll(state.players)
                        banners.addAll(state.banners)
                    }

                    // If the response body has no data, no feeds are added. The lists stay as
                    // copied and nextCursor becomes null.
                    val data = result.data.data
                    data?.feeds?.forEach { feed ->
                        when (feed.feedType) {
                            FeedType.PLAYER.type -> {
                                parsePlayer(feed.feed)?.let { player ->
                                    if (players.isEmpty()) {
                                        players.add(player.copy(isFirst = true))
                                    } else {
                                        players.add(player)
                                    }
                                }
                            }

                            // Banner feeds add their entries in order. Feeds of any other type are
                            // ignored.
                            FeedType.BANNER.type -> {
                                parseBannerList(feed.feed)?.let { bannerList ->
                                    banners.addAll(bannerList.list)
                                }
                            }
                        }
                    }

                    // Person counts are only re-rolled on refresh
                    var ludoCount = state.ludoPlayerCounts
                    var teenPattiCount = state.teenPattiPlayerCount
                    var chatCount = state.chatPlayerCount
                    // Load more keeps the current counts; refresh re-rolls them the same way
                    // randomPersonCount does.
                    if (isRefresh) {
                        val matchConfig = ConfigManager.getInstance().dynamicConfig?.matchConfig
                        if (matchConfig != null) {
                            ludoCount = (matchConfig.ludoPersonMin..matchConfig.ludoPersonMax).random()
                            teenPattiCount = (matchConfig.teenpattiPersonMin..matchConfig.teenpattiPersonMax).random()
                            chatCount = (matchConfig.chatPersonMin..matchConfig.chatPersonMax).random()
                        } else {
                            ludoCount = (500..1000).random()
                            teenPattiCount = (200..500).random()
                            chatCount = (200..500).random()
                        }
                    }

                    // A null nextCursor is stored as is, so a later load more sends null again but
                    // still appends to the current lists.
                    setState {
                        copy(
                            players = players,
                            ludoPlayerCounts = ludoCount,
                            teenPattiPlayerCount = teenPattiCount,
                            chatPlayerCount = chatCount,
                            banners = banners,
                            nextCursor = data?.nextCursor,
                            requesting = false,
                        )
                    }
                } else {
                    // A failed call leaves the lists, cursor and counts unchanged and only clears
                    // the flag, so the next call can retry.
                    setState {
                        copy(requesting = false)
                    }
                }
            }
        }
    }

    /**
     * The feed arrives untyped, for example as a generic JSON map. It is written back to JSON text
     * and parsed as RoomMatchPlayer. Any exception returns null, so the bad feed is skipped.
     */
    private fun parsePlayer(feed: Any?): RoomMatchPlayer? = try {
        val mapStr = JsonFactory().create().toJson(feed)
        JsonFactory().create().fromJson(mapStr.toString(), RoomMatchPlayer::class.java)
    } catch (e: Exception) {
        null
    }

    /**
     * Parsed the same way as a player, but into MatchBannerList; a failure returns null and adds
     * no banners.
     */
    private fun parseBannerList(feed: Any?): MatchBannerList? = try {
        val mapStr = JsonFactory().create().toJson(feed)
        JsonFactory().create().fromJson(mapStr.toString(), MatchBannerList::class.java)
    } catch (e: Exception) {
        null
    }

    /**
     * Each call makes its own LiveData and request. A failed call or empty data emits the pair
     * (0L, 0) instead of a room id and seat.
     */
    fun startChatMatch(): LiveData<Pair<Long, Int>>{
        val result = MutableResultLiveData<Pair<Long, Int>>()
        viewModelScope.launch {
            val response = roomHttpService.chatMatch()
            val data = if (response is ApiResult.Success) response.data.data else null
            val pair = data?.let {
                Pair(it.roomId, it.seat)
            } ?: Pair(0L, 0)
            result.emit(pair)
        }
        return result
    }

    /**
     * A failed call or missing data emits null rather than a MatchGameResult.
     */
    fun startGameMatch(scene: Int): LiveData<MatchGameResult?>{
        val result = MutableResultLiveData<MatchGameResult?>()
        viewModelScope.launch {
            val response = roomHttpService.newMatchGame(MatchGameRequest(scene))
            val match = if (response is ApiResult.Success) response.data.data else null
            result.emit(match)
        }
        return result
    }

    // Sets the value directly on the main thread, posts it otherwise
    fun <T> LiveData<T>.emit(value: T) {
        // Any other LiveData type throws, since plain LiveData keeps setValue and postValue
        // protected.
        when (this) {
            is MutableLiveData -> if (isMainThread()) setValue(value) else postValue(value)
            is NonNullLiveData -> if (isMainThread()) setValue(value) else postValue(value)
            is PublishData -> if (isMainThread()) setValue(value) else postValue(value)
            else -> throw IllegalStateException("emit() only support MutableLiveData/NonNullLiveData/PublishData")
        }
    }
}
