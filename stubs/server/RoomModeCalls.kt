/*
 * The stand-in server's calls of the room modes and extras (room.findme.api.FindMeApi): where the
 * users I follow are, for the room's find-me strip and sheet; the room's themes
 * (app.modules.feature.theme.network.api.ThemeHttpService): the theme goods the room's owner holds,
 * the one in use marked, and switching it; the room's music (music.list.network.MusicApi): the hot list,
 * search, and the user's own list, which a reported download adds to; the room's emotions
 * (app.emotion.api.EmotionApi): the ones newer than the app holds, and one by id; the room's treasure
 * box (room.treasure.api.TreasureApi), its combat and its PK invitations (app.room.api.RoomApi mode/...) with the
 * result push when a PK's time runs out; the
 * room's level, its calculator, the quick matches into a room or a game with robot players and the match page's
 * recommended players (app.room.api.RoomApi),
 * with the first-brush config the room asks for (app.model.ConfigApi).
 */
package server

import java.util.Timer
import java.util.TimerTask

object RoomModeCalls {
    /** Ends the PKs, combats and calculator countdowns when their time runs out and opens full treasure boxes (one daemon thread for the process). */
    private val pkTimer = Timer("stand-in PK ends", true)
    private const val FIND_ME_PAGE = 20
    private const val LUDO_SCENE = 6
    private const val MATCH_RECOMMEND_PAGE = 10

    fun register(server: StandInServer) = with(server) {
        registerPlays(server)
        registerLevelAndMatch(server)
        // the room the followed user is in, or null
        http("GET", "room/find_me") { call -> call.store.roomWith(call.long("followedUid"))?.roomId }

        // the users I follow who are in a room now, newest follow first, a page from offset on
        http("GET", "user/find_me/list") { call ->
            val inRooms = followedInRooms(call)
            val from = call.long("offset").toInt().coerceIn(0, inRooms.size)
            val page = inRooms.subList(from, minOf(from + FIND_ME_PAGE, inRooms.size)).map { (uid, room) ->
                val u = call.store.user(uid)
                mapOf(
                    "uid" to uid, "url" to u.url, "gender" to u.gender, "level" to u.level, "vipLevel" to u.vipLevel,
                    "svipLevel" to u.svipLevel, "roomId" to room.roomId, "roomType" to room.type, "name" to u.name
                )
            }
            val next = from + page.size
            mapOf("nextOffset" to next, "end" to (next >= inRooms.size), "userInRoomInfoList" to page)
        }

        // their avatars for the strip
        http("GET", "user/find_me/tag") { call ->
            followedInRooms(call).map { (uid, _) -> mapOf("uid" to uid, "avatarUrl" to call.store.user(uid).url) }
        }

        // ThemeInfo list: the owner's theme goods (goodsType 0) still in time; status 1 is the one in use
        http("GET", "room/theme/list") { call ->
            val store = call.store
            val room = store.room(call.long("roomId"))
            roomThemes(store, room).map {
                mapOf(
                    "themeId" to it.goodsId, "status" to if (it.using) 1 else 0, "type" to THEME_PAY,
                    "themeImg" to store.goods[it.goodsId]?.url, "remainingTime" to (it.expireAt - store.now()) / 1000
                )
            }
        }

        // MusicListResult: a page of the hot list from offset on
        http("GET", "music/hot_list") { call ->
            val all = call.store.music.values.toList()
            val from = call.long("offset").toInt().coerceIn(0, all.size)
            val page = all.subList(from, minOf(from + call.int("limit"), all.size))
            mapOf("nextOffset" to from + page.size, "musicList" to page)
        }

        // the user's music, newest first
        http("GET", "music/my_list") { call ->
            val ids = call.store.myMusic[call.uid].orEmpty().reversed()
            mapOf("nextOffset" to 0, "musicList" to ids.mapNotNull { call.store.music[it] })
        }

        // ReportDownloadMusicRequest {musicId}: a downloaded song joins the user's music
        http("POST", "music/report_download") { call ->
            val id = call.long("musicId")
            if (id !in call.store.music) throw ApiFailure(500, "no such music")
            call.store.myMusic.getOrPut(call.uid) { LinkedHashSet() }.add(id)
            null
        }

        // RemoveMusicRequest {musicId}
        http("POST", "music/remove") { call ->
            call.store.myMusic[call.uid]?.remove(call.long("musicId"))
            null
        }

        // SearchMusicRequest {keywords, singer}: songs whose name holds a keyword or whose singer is the one asked
        http("POST", "music/search") { call ->
            val words = call.json.getAsJsonArray("keywords")?.map { it.asString }.orEmpty()
            val singer = call.str("singer")
            val found = call.store.music.values.filter { m ->
                words.any { it.isNotEmpty() && m["name"].toString().contains(it, true) } || (singer.isNotEmpty() && m["singer"] == singer)
            }
            mapOf("nextOffset" to found.size, "musicList" to found)
        }

        // GetEmotionsRequest {configVersion: [{resourceId, version}]}: EmotionConfigResult with the emotions
        // the app does not hold at their current version
        http("POST", "config/getEmotionConfig") { call ->
            val held = call.json.getAsJsonArray("configVersion")?.associate {
                it.asJsonObject["resourceId"].asInt to it.asJsonObject["version"].asInt
            }.orEmpty()
            mapOf("emotions" to call.store.emotions.values.filter { held[it["resourceId"] as Int] != it["version"] })
        }

        // the EmotionInfo of one emotion
        http("GET", "config/getEmotionConfigById") { call ->
            call.store.emotions[call.int("emotionId")] ?: throw ApiFailure(500, "no such emotion")
        }

        // UpdateThemeInfo {themeId, status, type}: the owner puts one of the room's themes in use
        http("POST", "room/theme/update") { call ->
            val store = call.store
            val room = store.room(call.long("roomId"))
            if (call.uid != room.owner) throw ApiFailure(500, "not the owner")
            val themes = roomThemes(store, room)
            val chosen = themes.find { it.goodsId == call.long("themeId") } ?: throw ApiFailure(540, "theme expired")
            themes.forEach { it.using = false }
            chosen.using = call.int("status") == 1
            val image = if (chosen.using) store.goods[chosen.goodsId]?.url.orEmpty() else ""
            call.socket.pushRoom(room, "ROOM_INFO_NOTIFY", mapOf("roomId" to room.roomId, "themeImg" to image))
            null
        }
    }

    /** The room's treasure box, its combat and its PKs (com.calviren.misu.room.treasure, .combat, .pk). */
    private fun registerPlays(server: StandInServer) = with(server) {
        // TreasureConfig: the boxes the operator offers
        http("POST", "v1/treasure/config") { call -> mapOf("items" to call.store.treasures) }

        // TreasureInfoRequest {room_id}: TreasureProgress of the room's box, the first one offered; the time a
        // full box opens, none while it fills
        http("POST", "v1/treasure/info") { call ->
            val store = call.store
            val room = store.room(call.long("room_id"))
            val box = store.treasures.firstOrNull() ?: throw ApiFailure(500, "no treasure box")
            mapOf(
                "treasure_id" to box["id"], "treasure_type" to box["id"], "progress" to (store.treasureProgress[room.roomId] ?: 0),
                "end_time" to (store.treasureOpens[room.roomId] ?: 0L), "server_time" to store.now(),
            )
        }

        // RoomCombatStateRequest {roomId, state, timeSpan}: a room manager readies (with its length in seconds),
        // starts or stops the room's combat; RoomCombatStateResult with the end time in milliseconds once started
        http("POST", "mode/roomCombat") { call ->
            val store = call.store
            val room = store.room(call.long("roomId"))
            if (!isManager(room, call.uid)) throw ApiFailure(500, "not a room manager")
            val state = call.int("state")
            val old = store.combats[room.roomId]
            val span = call.param("timeSpan")?.toLongOrNull() ?: old?.second ?: 0L
            val end = if (state == PLAY_STARTING) store.now() + span * 1000 else 0L
            if (state == PLAY_STOP) store.combats.remove(room.roomId) else store.combats[room.roomId] = Triple(state, span, end)
            if (state == PLAY_STARTING) combatStarted(call.socket, store, room, span)
            mapOf("roomId" to room.roomId, "state" to state, "mode" to MODE_COMBAT, "time" to end, "timeSpan" to span)
        }

        // RoomInvitationRequest {senderRoomId, receiverRoomId, operation, timeSpan}: the host of the sender room
        // invites the other room to a PK (0), or accepts (1) or rejects (2) the other room's invitation;
        // RoomInvitationResponse, and ROOM_INVITATION_NOTIFY / ROOM_INVITATION_RESULT to the other room
        http("POST", "mode/pk_invite_op") { call ->
            val store = call.store
            val mine = store.room(call.long("senderRoomId"))
            val other = store.room(call.long("receiverRoomId"))
            if (!isManager(mine, call.uid)) throw ApiFailure(500, "not a room manager")
            val now = store.now() / 1000
            when (call.int("operation")) {
                PK_SEND -> {
                    if (mine.roomId in store.pks || other.roomId in store.pks) return@http pkAnswer(other, PK_OTHER_MODE)
                    val deadline = now + PK_INVITE_SECONDS
                    store.pkInvites.getOrPut(other.roomId) { LinkedHashMap() }[mine.roomId] = call.int("timeSpan") to deadline
                    call.socket.pushRoom(other, "ROOM_INVITATION_NOTIFY", invitations(store, other))
                    pkAnswer(other, PK_SUCCESS, deadline)
                }
                PK_ACCEPT, PK_REJECT -> {
                    val invite = store.pkInvites[mine.roomId]?.remove(other.roomId)
                    if (invite == null || invite.second < now) throw ApiFailure(500, "no such invitation")
                    val accepted = call.int("operation") == PK_ACCEPT
                    if (accepted) {
                        store.pks[mine.roomId] = other.roomId
                        store.pks[other.roomId] = mine.roomId
                        endPkLater(call.socket, store, red = other, blue = mine, seconds = invite.first)
                    }
                    call.socket.pushRoom(other, "ROOM_INVITATION_RESULT", mapOf(
                        "roomId" to other.roomId, "result" to accepted, "feedback" to if (accepted) PK_ACCEPTED else PK_REJECTED, "name" to mine.name,
                    ))
                    pkAnswer(mine, PK_SUCCESS)
                }
                else -> throw ApiFailure(500, "unknown operation")
            }
        }

        // PkModeRoomInfo list: the other rooms someone is in now, for the PK invite screen
        http("GET", "mode/getRecommendedRoom") { call ->
            val store = call.store
            val mine = call.long("roomId")
            store.rooms.values.filter { it.roomId != mine && it.members.isNotEmpty() }.map { pkRoom(store, mine, it) }
        }

        // PkModeRoomInfo of the room searched for by id
        http("GET", "mode/searchPkRoom") { call ->
            val store = call.store
            pkRoom(store, call.long("roomId"), store.room(call.long("searchRoomId")))
        }
    }

    /** The room's level, calculator and quick matches (room.level, room.calculator, room.roomlist.match). */
    private fun registerLevelAndMatch(server: StandInServer) = with(server) {
        // GetRoomLevelInfoRequest {room_id}: GetRoomLevelInfoResult from the gift coins received in the room,
        // today's counted up to the daily limit
        http("POST", "v1/room_level/info") { call ->
            val store = call.store
            val room = store.room(call.long("room_id"))
            val gifts = store.diamondRecords.values.flatten().filter { it["roomId"] == room.roomId }
            val dayStart = store.now() - store.now() % (24 * 3600_000L)
            val today = gifts.filter { (it["ts"] as Long) >= dayStart }.sumOf { (it["amount"] as Int).toLong() }
            val exp = gifts.sumOf { (it["amount"] as Int).toLong() }
            val level = store.roomLevelExps.count { it <= exp }
            mapOf(
                "room_id" to room.roomId, "room_level" to level, "current_exp" to exp,
                "up_level_total_exp" to (store.roomLevelExps.getOrNull(level) ?: exp),
                "daily_total_exp_limit" to store.roomDailyExpLimit, "today_total_exp" to minOf(today, store.roomDailyExpLimit),
            )
        }

        // RoomCalStateRequest {roomId, calState, calMode, timeSpan}: a room manager starts (with its mode) or
        // stops the room's calculator (a countdown's length in seconds); RoomCalStateResult with the start time
        // (timing) or end time (countdown) in milliseconds. The new state is pushed to the room, a running
        // calculator's end pushes its board, and a countdown ends by itself when its time runs out
        http("POST", "room/roomCal") { call ->
            val store = call.store
            val room = store.room(call.long("roomId"))
            if (!isManager(room, call.uid)) throw ApiFailure(500, "not a room manager")
            val state = call.int("calState")
            val mode = call.param("calMode")?.toLongOrNull() ?: store.calculators[room.roomId]?.get(1) ?: 0L
            val span = call.param("timeSpan")?.toLongOrNull() ?: 0L
            val now = store.now()
            val time = if (mode == CAL_COUNTDOWN) now + span * 1000 else now
            val cal = if (state == PLAY_STOP) null else listOf(state.toLong(), mode, time, span)
            val hub = call.socket
            setCalculator(hub, store, room, cal)
            if (state == PLAY_STARTING && mode == CAL_COUNTDOWN) pkTimer.schedule(object : TimerTask() {
                override fun run() { synchronized(store) {
                    if (store.calculators[room.roomId] === cal) setCalculator(hub, store, room, listOf(PLAY_READY.toLong(), mode, 0L, span))
                } }
            }, span * 1000)
            mapOf("roomId" to room.roomId, "calState" to state, "calMode" to mode, "time" to time, "timeSpan" to span)
        }

        // PartyActivityStatusInfo of the room owner's party that is running now (activityStatus 3), for the
        // room's event banner and chat
        http("GET", "square_activity/view_room_activity") { call ->
            call.store.party.squareActivities.firstOrNull { it["createrUid"] == call.long("roomOwner") && it["activityStatus"] == 3 }
        }

        // SudCodeData: a short-lived code the game SDK signs the user in with
        http("POST", "v1/game/get_code") { call ->
            val code = call.store.newToken()
            call.store.gameCodes[code] = call.uid
            mapOf("code" to code)
        }

        // MatchBrushConfig {brushConfig}: the operator's first-brush config of the brush type the room asks for
        // (configInfo "first_brush_<type>"), left out when none was set
        http("GET", "config/matchFirstBrushConfig") { call ->
            call.store.configInfo["first_brush_" + call.str("brushType")]?.let { mapOf("brushConfig" to gson.fromJson(it, Map::class.java)) }
        }

        // ChatMatchResult: the room the most users are in now that has a free seat and lets the user in,
        // with that seat
        http("POST", "room/chatMatch") { call ->
            val store = call.store
            val room = store.rooms.values.filter { it.members.isNotEmpty() && call.uid !in it.kicked && call.uid !in it.blacklist }
                .filter { r -> r.seats.values.any { it.uid == 0L } }.maxByOrNull { it.members.size }
                ?: throw ApiFailure(500, "no room to match")
            mapOf("roomId" to room.roomId, "seat" to room.seats.entries.first { it.value.uid == 0L }.key)
        }

        // MatchGameRequest {type}: MatchGameResult, a room of that game whose seats robot players hold, with
        // the first free seat for the user and the robots in it
        http("POST", "v1/match/new_game") { call -> matchGame(call.store, call.int("type")) }

        // MatchGameRequest {type}: the room list's quick match into a mini game (type 1, Ludo: the game rooms of
        // the Ludo scene), a MatchGameResult as above
        http("POST", "v1/match/game") { call -> matchGame(call.store, if (call.int("type") == 1) LUDO_SCENE else -1) }

        // RoomMatchRecommendResult {feeds, nextCursor}: the match page's players (feedType 1, RoomMatchPlayer), the users in
        // rooms now but the caller, the busiest room first, a page from the cursor (an offset; "" after the last page), and
        // on the first page the operator's banners (feedType 2, MatchBannerList)
        http("GET", "user/match/recommend") { call ->
            val store = call.store
            val players = store.rooms.values.sortedByDescending { it.members.size }
                .flatMap { room -> room.members.filter { it != call.uid }.map { it to room } }
            val from = call.str("nextCursor").toIntOrNull()?.coerceIn(0, players.size) ?: 0
            val page = players.subList(from, minOf(from + MATCH_RECOMMEND_PAGE, players.size)).map { (uid, room) ->
                val u = store.user(uid)
                mapOf("feedType" to 1, "feed" to mapOf("uid" to uid, "name" to u.name, "url" to u.url, "gender" to u.gender,
                    "roomId" to room.roomId, "roomType" to room.type, "roomScene" to room.scene, "userCountInRoom" to room.members.size))
            }
            val banners = if (from == 0 && store.matchBanners.isNotEmpty()) listOf(mapOf("feedType" to 2, "feed" to mapOf("list" to store.matchBanners))) else emptyList()
            mapOf("feeds" to page + banners, "nextCursor" to if (from + page.size < players.size) (from + page.size).toString() else "")
        }
    }

    private fun matchGame(store: Store, scene: Int): Map<String, Any?> {
        val room = store.rooms.values.firstOrNull { r ->
            r.scene == scene && r.seats.values.any { it.uid in store.robots } && r.seats.values.any { it.uid == 0L }
        } ?: throw ApiFailure(500, "no game to match")
        val robots = room.seats.values.map { it.uid }.filter { it in store.robots }.map {
            val u = store.user(it)
            mapOf("uid" to it, "gender" to u.gender, "name" to u.name, "avatar" to u.url)
        }
        return mapOf("room_id" to room.roomId, "seq" to room.seats.entries.first { it.value.uid == 0L }.key,
            "timeout" to store.gameMatchSeconds, "robots" to robots)
    }

    /** RoomUserEnterAttr of a user entering a room: who they are and the car (goods type 2) they use. */
    fun enterAttr(store: Store, uid: Long): Map<String, Any?> {
        val u = store.user(uid)
        val car = store.owned[uid].orEmpty().values
            .firstOrNull { it.using && it.expireAt > store.now() && store.goods[it.goodsId]?.goodsType == CAR_GOODS }
        return mapOf(
            "uid" to uid, "userCarUrl" to car?.let { store.goods[it.goodsId]?.url }.orEmpty(), "userLevel" to u.level,
            "userVipLevel" to u.vipLevel, "userSvipLevel" to u.svipLevel, "userNick" to u.name, "userImgUrl" to u.url,
            "isNew" to (u.gender == -1),
        )
    }

    private fun isManager(room: Room, uid: Long) = uid == room.owner || uid in room.adminIds || uid in room.hostIds

    private fun pkAnswer(room: Room, feedback: Int, deadline: Long? = null) = mapOf(
        "roomId" to room.roomId, "result" to (feedback == PK_SUCCESS), "feedback" to feedback, "deadline" to deadline, "name" to room.name,
    )

    /** PkModeRoomInfo: the room, its members, the end of the invitation mine sent it, and whether it can be invited. */
    private fun pkRoom(store: Store, mine: Long, room: Room): Map<String, Any?> {
        val waitEnd = store.pkInvites[room.roomId]?.get(mine)?.second?.takeIf { it >= store.now() / 1000 } ?: 0L
        return mapOf(
            "roomId" to room.roomId, "name" to room.name, "picurl" to room.picurl, "persons" to room.members.size,
            "waitEndTime" to waitEnd, "canInvite" to (room.roomId !in store.pks && mine !in store.pks && waitEnd == 0L), "roomSid" to room.sid,
        )
    }

    /**
     * The PK starts: ROOM_MODE_SCORE_NOTIFY to both rooms. When its time ([seconds]) runs out:
     * URI_ROOM_MODE_BOARD_NOTIFY (mode PK) with the RoomPkInfoList of both rooms to both rooms, and the PK ends.
     */
    private fun endPkLater(hub: SocketHub, store: Store, red: Room, blue: Room, seconds: Int) {
        val start = store.now()
        store.pkTimes[red.roomId] = start to start + seconds * 1000L
        pushPkScores(hub, store, red, blue)
        pkTimer.schedule(object : TimerTask() {
            override fun run() { synchronized(store) {
                if (store.pks[red.roomId] != blue.roomId) return
                store.pks.remove(red.roomId)
                store.pks.remove(blue.roomId)
                store.pkTimes.remove(red.roomId)
                val infoList = pkInfoList(store, red, blue, start)
                for ((room, rival) in listOf(red to blue, blue to red)) {
                    hub.pushRoom(room, "URI_ROOM_MODE_BOARD_NOTIFY", mapOf("mode" to MODE_PK, "data" to mapOf(
                        "roomId" to room.roomId, "otherRoomId" to rival.roomId, "infoList" to infoList,
                    )))
                }
            } }
        }, seconds * 1000L)
    }

    /** RoomPkInfo of both rooms of a PK: each room's score is the gift coins given in it since [start], with its top three givers. */
    private fun pkInfoList(store: Store, red: Room, blue: Room, start: Long): List<Map<String, Any?>> {
        val gifts = store.diamondRecords.values.flatten().filter { (it["ts"] as Long) >= start }
        val givers = listOf(red, blue).associateWith { room ->
            gifts.filter { it["roomId"] == room.roomId }.groupBy { it["source"] as Long }
                .mapValues { (_, given) -> given.sumOf { (it["amount"] as Int).toLong() } }
        }
        val totals = givers.mapValues { it.value.values.sum() }
        return listOf(red, blue).map { room ->
            val score = totals.getValue(room).compareTo(totals.getValue(if (room === red) blue else red))
            mapOf(
                "roomId" to room.roomId, "roomSid" to room.sid, "name" to room.name, "picUrl" to room.picurl,
                "isRed" to (room === red), "totalScore" to totals[room],
                "result" to when { score > 0 -> PK_WIN; score < 0 -> PK_FAIL; else -> PK_DRAW },
                "userModeList" to ranked(store, givers.getValue(room)).take(3),
            )
        }
    }

    /** ROOM_MODE_SCORE_NOTIFY (mode PK, RoomModePKScoreInfo) of a running PK's scores, to both its rooms. */
    private fun pushPkScores(hub: SocketHub, store: Store, room: Room, rival: Room) {
        for (mine in listOf(room, rival)) hub.pushRoom(mine, "ROOM_MODE_SCORE_NOTIFY", modeNow(store, mine) ?: continue)
    }

    /**
     * RoomModeScoreInfo of the room's PK (RoomModePKScoreInfo, its end time in milliseconds) or combat
     * (RoomModeCombatScoreInfo) now, or null when neither runs.
     */
    fun modeNow(store: Store, room: Room): Map<String, Any?>? {
        val rival = store.pks[room.roomId]?.let { store.room(it) }
        if (rival != null) {
            val red = if (room.roomId in store.pkTimes) room else rival
            val (start, end) = store.pkTimes.getValue(red.roomId)
            val infoList = pkInfoList(store, red, if (red === room) rival else room, start)
            return mapOf("mode" to MODE_PK, "data" to mapOf(
                "roomId" to room.roomId, "otherRoomId" to rival.roomId, "mode" to MODE_PK, "state" to PLAY_STARTING,
                "time" to end, "timeSpan" to (end - start) / 1000, "roomPkInfoMap" to infoList.associateBy { it["roomId"] },
            ))
        }
        val combat = store.combats[room.roomId] ?: return null
        val teams = store.combatScores[room.roomId].orEmpty()
        return mapOf("mode" to MODE_COMBAT, "data" to mapOf(
            "roomId" to room.roomId, "mode" to MODE_COMBAT, "state" to combat.first, "time" to combat.third,
            "redTeamScore" to teams.getOrNull(0)?.values?.sum(), "blueTeamScore" to teams.getOrNull(1)?.values?.sum(),
        ))
    }

    /**
     * The combat starts: its teams' scores from nought, ROOM_MODE_SCORE_NOTIFY to the room. When its time ([seconds])
     * runs out: URI_ROOM_MODE_BOARD_NOTIFY (mode combat) with the RoomCombatResult (each team's receivers and the
     * coins they got) to the room, and the combat is ready again.
     */
    private fun combatStarted(hub: SocketHub, store: Store, room: Room, seconds: Long) {
        val combat = store.combats.getValue(room.roomId)
        val teams = listOf(HashMap<Long, Long>(), HashMap())
        store.combatScores[room.roomId] = teams
        hub.pushRoom(room, "ROOM_MODE_SCORE_NOTIFY", modeNow(store, room)!!)
        pkTimer.schedule(object : TimerTask() {
            override fun run() { synchronized(store) {
                if (store.combats[room.roomId] !== combat) return
                store.combats[room.roomId] = Triple(PLAY_READY, combat.second, 0L)
                store.combatScores.remove(room.roomId)
                val (red, blue) = teams.map { it.values.sum() }
                val users = teams.map { ranked(store, it) }
                hub.pushRoom(room, "URI_ROOM_MODE_BOARD_NOTIFY", mapOf("mode" to MODE_COMBAT, "data" to mapOf(
                    "roomId" to room.roomId, "result" to when { red > blue -> COMBAT_RED_WIN; red < blue -> COMBAT_BLUE_WIN; else -> COMBAT_DRAWN },
                    "redTeamScore" to red, "blueTeamScore" to blue, "redTeamUsers" to users[0], "blueTeamUsers" to users[1],
                )))
            } }
        }, seconds * 1000L)
    }

    /**
     * The room's calculator becomes [cal] (none when stopped) with its scores from nought: when one was running,
     * URI_ROOM_CAL_BOARD_NOTIFY with its receivers by score; then ROOM_CAL_USER_SCORE_NOTIFY of the new state, to the room.
     */
    private fun setCalculator(hub: SocketHub, store: Store, room: Room, cal: List<Long>?) {
        if (store.calculators[room.roomId]?.get(0) == PLAY_STARTING.toLong()) {
            hub.pushRoom(room, "URI_ROOM_CAL_BOARD_NOTIFY", mapOf("roomId" to room.roomId, "calList" to ranked(store, store.calScores[room.roomId].orEmpty())))
        }
        if (cal == null) store.calculators.remove(room.roomId) else store.calculators[room.roomId] = cal
        store.calScores.remove(room.roomId)
        hub.pushRoom(room, "ROOM_CAL_USER_SCORE_NOTIFY", calNotify(store, room.roomId))
    }

    /** Each user of [scores] (uid -> coins) with name, avatar and score, the highest score first. */
    private fun ranked(store: Store, scores: Map<Long, Long>): List<Map<String, Any?>> =
        scores.entries.sortedByDescending { it.value }.map { (uid, coins) ->
            mapOf("uid" to uid, "name" to store.user(uid).name, "avatar" to store.user(uid).url, "score" to coins)
        }

    /** UserScoreNotify of the room's calculator as room/roomCal left it, with the coins counted while it runs; stopped (calState 1) when none runs. */
    fun calNotify(store: Store, roomId: Long): Map<String, Any?> {
        val cal = store.calculators[roomId]
        return mapOf("roomId" to roomId, "score" to store.calScores[roomId].orEmpty(), "calState" to (cal?.get(0) ?: 1L),
            "calMode" to cal?.get(1), "time" to cal?.get(2), "timeSpan" to cal?.get(3))
    }

    /**
     * Gifts of [coins] each to [receivers] in room [roomId] (after their records are kept): they fill the room's
     * treasure box, count to the receivers' scores in its running calculator and, by the team of the seat each is
     * on, in its running combat, and to its PK; the new scores are pushed.
     */
    fun countGifts(hub: SocketHub, store: Store, roomId: Long, receivers: List<Long>, coins: Long) {
        val room = store.rooms[roomId] ?: return
        fillBox(hub, store, room, coins * receivers.size)
        if (store.calculators[roomId]?.get(0) == PLAY_STARTING.toLong()) {
            val scores = store.calScores.getOrPut(roomId) { HashMap() }
            receivers.forEach { scores.merge(it, coins, Long::plus) }
            hub.pushRoom(room, "ROOM_CAL_USER_SCORE_NOTIFY", calNotify(store, roomId))
        }
        val teams = store.combatScores[roomId]
        if (teams != null && store.combats[roomId]?.first == PLAY_STARTING) {
            for (uid in receivers) {
                val seat = room.seats.entries.firstOrNull { it.value.uid == uid }?.key
                val team = if (seat in RED_SEATS) teams[0] else if (seat in BLUE_SEATS) teams[1] else continue
                team.merge(uid, coins, Long::plus)
            }
            hub.pushRoom(room, "ROOM_MODE_SCORE_NOTIFY", modeNow(store, room)!!)
        }
        store.pks[roomId]?.let { pushPkScores(hub, store, room, store.room(it)) }
    }

    /**
     * Gift coins fill the room's box (TREASURE_PROGRESS); a full box takes none until it opens Store.treasureWaitMillis later
     * (TREASURE_OPEN). Then each member in the room draws one of the gifts offered into their bag (TREASURE_REWARD,
     * type 0 when none is offered) and the box fills again from nought.
     */
    private fun fillBox(hub: SocketHub, store: Store, room: Room, coins: Long) {
        val box = store.treasures.firstOrNull() ?: return
        if (room.roomId in store.treasureOpens) return
        val max = box["max_progress"] as Int
        val progress = minOf((store.treasureProgress[room.roomId] ?: 0) + coins, max.toLong()).toInt()
        store.treasureProgress[room.roomId] = progress
        hub.pushRoom(room, "TREASURE_PROGRESS", mapOf("treasure_id" to box["id"], "progress" to progress))
        if (progress < max) return
        val opensAt = store.now() + store.treasureWaitMillis
        store.treasureOpens[room.roomId] = opensAt
        hub.pushRoom(room, "TREASURE_OPEN", mapOf(
            "room_id" to room.roomId, "lottery_time" to opensAt, "lottery_level" to box["id"], "server_time" to store.now(), "icon" to box["pic"],
        ))
        pkTimer.schedule(object : TimerTask() {
            override fun run() { synchronized(store) {
                if (store.treasureOpens[room.roomId] != opensAt) return
                store.treasureOpens.remove(room.roomId)
                store.treasureProgress[room.roomId] = 0
                for (uid in room.members) {
                    val gift = store.gifts.values.toList().randomOrNull()
                    if (gift != null) store.bag.getOrPut(uid) { LinkedHashMap() }.merge(gift.id, 1, Int::plus)
                    hub.push(uid, "TREASURE_REWARD", mapOf(
                        "uid" to uid, "type" to if (gift != null) TREASURE_GIFT else 0, "name" to gift?.name, "num" to if (gift != null) 1 else 0, "pic" to gift?.iconUrl,
                    ))
                }
            } }
        }, store.treasureWaitMillis)
    }

    /** RoomInvitationListResult: the invitations the room holds that are still open. */
    internal fun invitations(store: Store, room: Room): Map<String, Any?> {
        val now = store.now() / 1000
        val open = store.pkInvites[room.roomId].orEmpty().filter { it.value.second >= now }
        return mapOf("roomId" to room.roomId, "roomList" to open.map { (id, invite) ->
            val inviter = store.room(id)
            mapOf("roomId" to id, "picUrl" to inviter.picurl, "name" to inviter.name, "timeSpan" to invite.first, "deadline" to invite.second)
        })
    }

    private const val PLAY_STOP = 1
    private const val PLAY_READY = 2
    private const val CAL_COUNTDOWN = 1L
    private const val PLAY_STARTING = 3
    private const val MODE_COMBAT = 3
    private const val MODE_PK = 4
    private const val PK_SEND = 0
    private const val PK_ACCEPT = 1
    private const val PK_REJECT = 2
    private const val PK_SUCCESS = 0
    private const val PK_ACCEPTED = 11
    private const val PK_REJECTED = 12
    private const val PK_OTHER_MODE = 22
    private const val PK_WIN = 1
    private const val PK_FAIL = 2
    private const val PK_DRAW = 3
    /** How long an invitation stays open (RoomConstants.DEFAULT_WAIT_TIME). */
    private const val PK_INVITE_SECONDS = 180
    private const val COMBAT_DRAWN = 0
    private const val COMBAT_RED_WIN = 1
    private const val COMBAT_BLUE_WIN = 2
    /** The seats of the combat's red and blue teams (BaseCombatDecorView). */
    private val RED_SEATS = listOf(1, 2, 5, 6)
    private val BLUE_SEATS = listOf(3, 4, 7, 8)
    /** The reward type of a gift drawn from a treasure box. */
    private const val TREASURE_GIFT = 1

    private const val THEME_GOODS = 0
    private const val CAR_GOODS = 2
    private const val THEME_PAY = 2

    private fun roomThemes(store: Store, room: Room): List<Owned> = store.owned[room.owner].orEmpty().values
        .filter { store.goods[it.goodsId]?.goodsType == THEME_GOODS && it.expireAt > store.now() }

    private fun followedInRooms(call: Call): List<Pair<Long, Room>> =
        call.store.following[call.uid].orEmpty().keys.reversed().mapNotNull { uid -> call.store.roomWith(uid)?.let { uid to it } }
}
