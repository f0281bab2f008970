/*
 * Drives the room game from login to records. login fetches a code, initGameSdk and loadGame start
 * the SDK and move state from idle to loaded, and joinGame readies the user; once players and
 * robots together reach two, startGame moves the state to playing. The fields state, players,
 * level and type are shared by these steps, and each change is published through LiveData exposed
 * read-only. stopGame, releaseGame and resetGame step the state back and clear the players. The
 * match countdown and the paged record list run as separate coroutines on the view model's scope.
 */
package com.calviren.misu.room.sud

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.result.Result2
import app.room.api.RoomApi
import app.room.data.model.RoomUpdateRequest
import app.room.game.model.RoomGameRecordResponse
import app.sud.request.GameReadyRequestData
import app.sud.request.GameRecordRequestData
import app.sud.request.GameStartRequestData
import com.calviren.misu.App
import com.calviren.misu.message.match.data.RobotUserInfo
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.room.sud.comp.data.RoomTeenPattieLevelData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import profile.module.ProfileModule
import tech.sud.mgp.core.ISudListenerInitSDK

/**
 * The room's game (SUD): game login code, the SDK start in the room layout, the players who
 * joined, the Teen Patti level, the match countdown with its robot players, and the game records.
 */
class SudGameViewModel : BaseViewModel() {

    /**
     * The game now shown, with the coins of its level.
     */
    class GameInfo(val gameId: Long, private val level: RoomTeenPattieLevelData) {
        /**
         * Only the coin amount is exposed; the level object itself stays private.
         */
        fun getLevelCoin(): Int = level.levelCoin
    }

    /**
     * Both APIs are made from the app's network service on first use, not when the view model is
     * built.
     */
    private val gameApi: SudGameApi by lazy { App.instance.networkService.create(SudGameApi::class.java) }
    private val roomApi: RoomApi by lazy { App.instance.networkService.create(RoomApi::class.java) }

    /**
     * These are typed as read-only LiveData but built as MutableLiveData, so only this class
     * writes them, through setLiveValue.
     */
    val loginLive: LiveData<Boolean> = MutableLiveData()
    val robotUsersLive: LiveData<List<RobotUserInfo>> = MutableLiveData()
    val countDownLive: LiveData<Int> = MutableLiveData()
    val levelLive: LiveData<RoomTeenPattieLevelData?> = MutableLiveData()
    val startLive: LiveData<Boolean> = MutableLiveData()

    /**
     * The getter methods below hand these out; sceneLive also remembers the last scene for
     * initGameSdk.
     */
    private val sceneLive = MutableLiveData<Int>()
    private val gameStateLive = MutableLiveData<Int>()
    private val aiPlayersLive = MutableLiveData<List<RobotUserInfo>>()
    private val aiPlayerClearLive = MutableLiveData<Boolean>()
    private val joinGameLive = MutableLiveData<Boolean>()
    /**
     * Each value pairs whether the page was the first with its records, so an observer knows
     * whether to replace or append.
     */
    private val recordListLive = MutableLiveData<Result2<Pair<Boolean, RoomGameRecordResponse>>>()

    /**
     * Types 11 and 12 pick TEEN_PATTI_ID in currentGame; any other value picks LUDO_ID.
     */
    private var type = 0
    val gameType: Int get() = type

    /**
     * login sets this; it is empty until the code arrives, and also when the request failed.
     */
    private var code = ""
    private var userId = ""
    private var autoJoin = false
    private var coinBalance = 0L
    private var soundEnabled = true
    private var level = RoomTeenPattieLevelData.ELEMENTARY
    /**
     * Holds one of STATE_IDLE, STATE_LOADED or STATE_PLAYING; gameStateLive republishes it after
     * each change.
     */
    private var state = STATE_IDLE
    /**
     * Holds user ids as strings without duplicates, because joinGame checks before adding;
     * startGame turns them back into longs.
     */
    private val players = mutableListOf<String>()
    private var gameContainer: ViewGroup? = null
    private var countDownJob: Job? = null
    /**
     * The next records page to request: reset to 1 on a first load and advanced only when a page
     * succeeds.
     */
    private var recordPage = 1

    fun setGameType(gameType: Int) {
        type = gameType
    }

    /**
     * Asks the server for the game login code; loginLive answers whether it came.
     */
    fun login(userId: String, autoJoin: Boolean, captain: Boolean) {
        this.userId = userId
        // autoJoin is also switched on for the captain, so a captain gets the join event as soon
        // as the SDK loads.
        this.autoJoin = autoJoin || captain
        scope.launch {
            val result = gameApi.getCode()
            // Both wrappers must hold data. A failure, or a success with null data, leaves the
            // code empty and posts false.
            val data = (result as? Result2.Success)?.data?.data
            code = data?.code ?: ""
            setLiveValue(loginLive, data != null)
        }
    }

    /**
     * Starts the game SDK and loads the game in the container; the insets are the room bars the
     * game view keeps clear of.
     */
    fun initGameSdk(activity: Activity, container: ViewGroup, sudFlag: Boolean, top: Int, bottom: Int) {
        gameContainer = container
        // Only top and bottom are given; any left and right padding the container had is set to 0.
        container.setPadding(0, top, 0, bottom)
        // A scene chosen earlier takes precedence over type. With none yet, type is used: for
        // example, setGameType(11) and then initGameSdk loads scene 11.
        loadGame(sceneLive.value ?: type)
    }

    fun loadGame(scene: Int) {
        // The scene and type are recorded before the SDK starts, so currentGame already uses the
        // new type. startLive is true while loading and goes false on either outcome.
        setLiveValue(sceneLive, scene)
        type = scene
        setLiveValue(startLive, true)
        SudManager.instance.initSdk(listener = object : ISudListenerInitSDK {
            override fun onSuccess() {
                state = STATE_LOADED
                setLiveValue(startLive, false)
                setLiveValue(gameStateLive, state)
                // Auto-join only posts the join event; the join itself waits for whoever observes
                // joinGameLive to call joinGame.
                if (autoJoin) setLiveValue(joinGameLive, true)
            }

            override fun onFailure(retCode: Int, retMsg: String?) {
                // On failure only the loading flag is cleared; state is left as it was.
                setLiveValue(startLive, false)
            }
        })
    }

    fun sceneLiveData(): LiveData<Int> = sceneLive

    fun joinGameEvent(): LiveData<Boolean> = joinGameLive

    /**
     * Returns the same stream as joinGameEvent.
     */
    fun joinGameRequest(): LiveData<Boolean> = joinGameLive

    /**
     * Readies the current user in the game of this room; once the players are two or more the
     * game starts at the level's cost.
     */
    fun joinGame() {
        // Without a current room nothing is sent. The uid is read here, before the coroutine
        // starts.
        val roomId = roomService.stateFlow.currentRoomId ?: return
        val uid = ProfileModule.getCachedUid()
        scope.launch {
            val result = gameApi.ready(GameReadyRequestData(currentGame().gameId, true, roomId))
            // A failed ready leaves the players untouched and starts nothing.
            if (result !is Result2.Success) return@launch
            if (!players.contains(uid.toString())) players.add(uid.toString())
            setLiveValue(gameStateLive, state)
            // Robots count toward the two needed. One user plus one robot starts the game, while a
            // lone user with no robots only waits.
            if (players.size + (aiPlayersLive.value?.size ?: 0) >= 2) startGame(roomId)
        }
    }

    private suspend fun startGame(roomId: Long) {
        // Real players become longs and the robots add their uids: players ["7"] with one robot of
        // uid 9 sends [7, 9].
        val uids = players.map { it.toLong() } + (aiPlayersLive.value ?: emptyList()).map { it.uid }
        // The stake is the current level's coins. State turns to playing only when the server
        // accepts; otherwise it is unchanged.
        val result = gameApi.start(GameStartRequestData(level.levelCoin, currentGame().gameId, roomId, uids))
        if (result is Result2.Success) {
            state = STATE_PLAYING
            setLiveValue(gameStateLive, state)
        }
    }

    fun playAgain() {
        state = STATE_LOADED
        // The list is cleared before rejoining, so joinGame re-adds the current user as the only
        // real player.
        players.clear()
        setLiveValue(gameStateLive, state)
        joinGame()
    }

    fun stopGame() {
        // A playing state drops back to loaded; idle and loaded are kept as they are.
        if (state == STATE_PLAYING) state = STATE_LOADED
        players.clear()
        setLiveValue(gameStateLive, state)
    }

    fun releaseGame() {
        // stopGame clears the players first. Then state is forced to idle whatever it was, the
        // game views are removed, and observers are told to clear the robots.
        stopGame()
        state = STATE_IDLE
        gameContainer?.removeAllViews()
        gameContainer = null
        setLiveValue(aiPlayerClearLive, true)
        setLiveValue(gameStateLive, state)
    }

    /**
     * The user left the mic: the game is given up and the robot players leave the seats.
     */
    fun resetGame() {
        // The countdown is cancelled before the release, so no later tick is posted after the
        // reset.
        cancelCountDown()
        releaseGame()
    }

    fun isGamePlaying(): Boolean = state == STATE_PLAYING

    fun isGaming(): Boolean = isGamePlaying()

    /**
     * Returns the live list itself, so it reflects later joins and clears.
     */
    fun getPlayerUids(): List<String> = players

    fun getGameStateData(): LiveData<Int> = gameStateLive

    fun getAiPlayersData(): LiveData<List<RobotUserInfo>> = aiPlayersLive

    fun getAiPlayerClearData(): LiveData<Boolean> = aiPlayerClearLive

    fun setRobotUsers(robots: List<RobotUserInfo>) {
        setLiveValue(robotUsersLive, robots)
        // The same list goes to both streams; aiPlayersLive is the one joinGame and startGame
        // count and send.
        setLiveValue(aiPlayersLive, robots)
    }

    /**
     * Counts the match wait down by seconds to 0.
     */
    fun setCountDownSecs(secs: Long) {
        // Any earlier countdown is cancelled first, so at most one runs at a time.
        countDownJob?.cancel()
        countDownJob = scope.launch {
            var left = secs.toInt()
            // Posts every value from secs down to 0, one second apart; for example, 3 posts 3, 2,
            // 1 and 0 over three seconds. A negative secs posts nothing.
            while (left >= 0) {
                setLiveValue(countDownLive, left)
                // Breaking at 0 avoids one more delay after the last post.
                if (left == 0) break
                delay(1000)
                left--
            }
        }
    }

    fun cancelCountDown() {
        countDownJob?.cancel()
        countDownJob = null
    }

    fun setCoinBalance(balance: Long) {
        coinBalance = balance
    }

    fun setSoundEnabled(enabled: Boolean) {
        soundEnabled = enabled
    }

    fun getTeenPattieLevel(): RoomTeenPattieLevelData = level

    /**
     * The level the room shows, from the room's coins.
     */
    fun selectLevel(levelData: RoomTeenPattieLevelData) {
        // Sets the level locally only and sends no request, unlike setTeenPattieLevel.
        level = levelData
        setLiveValue(levelLive, levelData)
    }

    /**
     * The owner's pick: the room's coins are updated, then the level shown.
     */
    fun setTeenPattieLevel(levelData: RoomTeenPattieLevelData) {
        // Without a current room nothing changes.
        val roomId = roomService.stateFlow.currentRoomId ?: return
        scope.launch {
            val result = roomApi.updateRoom(RoomUpdateRequest(roomId = roomId, coins = levelData.levelCoin))
            // The shown level changes only after the room update succeeds; on failure the old
            // level stays.
            if (result is Result2.Success) selectLevel(levelData)
        }
    }

    /**
     * A new GameInfo is built on each call from the current type and level, so it reflects the
     * latest of both.
     */
    fun currentGame(): GameInfo = GameInfo(if (type == 11 || type == 12) TEEN_PATTI_ID else LUDO_ID, level)

    fun getRecordListLiveData(): LiveData<Result2<Pair<Boolean, RoomGameRecordResponse>>> = recordListLive

    /**
     * The first page replaces the list; later pages follow from where the last one ended.
     */
    fun loadRecordList(isFirst: Boolean = false) {
        if (isFirst) recordPage = 1
        // The page is read before launching, and the counter moves only on success, so a failed
        // page is requested again on the next call.
        val page = recordPage
        scope.launch {
            when (val result = gameApi.records(GameRecordRequestData(page, PAGE_SIZE))) {
                is Result2.Success -> {
                    recordPage = page + 1
                    // A success with null data is passed on as an empty response.
                    setLiveValue(recordListLive, Result2.Success(Pair(isFirst, result.data.data ?: RoomGameRecordResponse())))
                }
                is Result2.Failure -> setLiveValue(recordListLive, result)
            }
        }
    }

    override fun onCleared() {
        // Stops the countdown and drops the container reference, so the cleared view model holds
        // no view.
        super.onCleared()
        cancelCountDown()
        gameContainer = null
    }

    companion object {
        /**
         * These are the values compared by isGamePlaying and set by the game steps above.
         */
        private const val STATE_IDLE = 0
        private const val STATE_LOADED = 1
        private const val STATE_PLAYING = 2
        private const val PAGE_SIZE = 20
        private const val LUDO_ID = 1468180338417074177
        private const val TEEN_PATTI_ID = 1557194487352053761
    }
}
