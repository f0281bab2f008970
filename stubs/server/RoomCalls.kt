/*
 * The stand-in server's room calls: HTTP (app.room.api.RoomApi) and socket (app.room.api.SocketRoomApi):
 * rooms and their settings, members, roles, kicks and blacklists, mic seats and the seat queue, room
 * chat. What one user does in a room is pushed to its members: MIC_PUSH for seats, TEXT_BROADCAST for
 * chat, ROOM_INFO_NOTIFY for settings, AUDIENCE_ENTER_ROOM_NOTIFY on entry, ROOM_MEMBER_ONLINE_INFO_NOTIFY
 * when the online count changes.
 */
package server

object RoomCalls {
    // MicOperate
    private const val MIC_ON = 0
    private const val MIC_OFF = 1
    private const val MIC_LOCK = 2
    private const val MIC_UN_LOCK = 3
    private const val MIC_MUTE = 4
    private const val MIC_UN_MUTE = 5
    private const val MIC_INVITE_OLD = 6
    private const val MIC_LISTEN = 7
    private const val MIC_INVITE = 8
    private const val MIC_ACCEPT_INVITE = 9
    private const val MIC_REJECT_INVITE = 10

    // MicSeatStatus
    private const val NORMAL = 0
    private const val MUTE = 1
    private const val LOCK = 2

    fun register(server: StandInServer) = with(server) {
        http("POST", "room/create") { call ->
            val store = call.store
            if (store.roomOf(call.uid) != null) throw ApiFailure(505, "room already created")
            val room = store.createRoom(call.uid).apply {
                name = call.str("roomName")
                picurl = call.str("roomPicUrl")
                type = call.int("type")
                scene = call.int("scene")
                coins = call.int("coins")
            }
            mapOf("roomId" to room.roomId)
        }
        http("GET", "room/myroom") { call ->
            val room = call.store.roomOf(call.uid) ?: throw ApiFailure(510, "no room")
            mapOf("roomInfo" to call.store.roomInfo(room))
        }
        http("POST", "room/info") { call ->
            val rooms = call.longs("roomIds").mapNotNull { call.store.rooms[it] }
            mapOf(
                "roomInfos" to rooms.map { call.store.roomInfo(it) },
                "roomOnlineInfos" to rooms.associate { it.roomId to call.store.onlineInfo(it) },
            )
        }
        // GetRoomListResult: HOT every room, busiest first; FOLLOW rooms of followed users; GAME rooms of other types
        http("GET", "list/get") { call ->
            val store = call.store
            val me = call.uid
            val rooms = when (call.int("listType")) {
                1 -> store.rooms.values.filter { room -> store.isFollowing(me, room.owner) || room.members.any { store.isFollowing(me, it) } }
                2 -> store.rooms.values.filter { it.type != 0 }
                else -> store.rooms.values.toList()
            }.sortedByDescending { it.members.size }
            val offset = call.int("offset")
            val limit = call.int("limit").takeIf { it > 0 } ?: rooms.size.coerceAtLeast(1)
            val page = rooms.drop(offset).take(limit)
            mapOf(
                "seqid" to call.long("seqid"), "nextOffset" to offset + page.size, "isEnd" to (offset + page.size >= rooms.size),
                "pageRoomInfos" to page.map { store.roomInfo(it) }, "pageRoomIds" to page.map { it.roomId },
            )
        }
        http("POST", "room/join") { call -> join(call.store, call.socket, call.uid, call.long("roomId"), call.param("password")) }
        // ChannelToken: a token of the voice channel of the room the user is in
        http("GET", "room/rtc_token") { call ->
            val room = call.store.room(call.long("roomId"))
            if (call.uid !in room.members) throw ApiFailure(511, "not in room")
            mapOf("token" to call.store.newToken(), "rtcType" to call.int("rtcType"))
        }

        http("POST", "room/update") { call ->
            val room = call.store.room(call.long("roomId"))
            manage(room, call.uid)
            call.param("name")?.let { room.name = it }
            call.param("notice")?.let { room.notice = it }
            call.param("password")?.let { room.password = it }
            call.param("picurl")?.let { room.picurl = it }
            call.param("type")?.toIntOrNull()?.let { room.type = it }
            call.param("scene")?.toIntOrNull()?.let { room.scene = it }
            call.param("micStatus")?.toIntOrNull()?.let { room.micStatus = it }
            call.param("coins")?.toIntOrNull()?.let { room.coins = it }
            call.socket.pushRoom(room, "ROOM_INFO_NOTIFY", infoNotify(room))
            null
        }
        http("POST", "mic/setMicNum") { call ->
            val room = call.store.room(call.long("roomId"))
            manage(room, call.uid)
            val old = room.micNum
            room.micNum = call.int("micNum").coerceAtLeast(1)
            for (i in room.micNum until old) room.seats.remove(i)
            for (i in old until room.micNum) room.seats[i] = Seat()
            room.micVersion++
            call.socket.pushRoom(room, "MIC_CHANGE", mapOf("roomId" to room.roomId, "micNum" to room.micNum, "oldMicNum" to old))
            call.socket.pushRoom(room, "MIC_PUSH", call.store.micSeats(room))
            null
        }

        // SuperRoomData {flag, levels, micNum}: each seat count offered, open to users of its level
        http("GET", "mic/getMicNumSetting") { call ->
            val level = call.store.user(call.uid).level
            call.store.micNumLevels.map { (micNum, needs) -> mapOf("flag" to (level >= needs), "levels" to listOf(needs), "micNum" to micNum) }
        }
        http("GET", "room/room_members") { call ->
            val room = call.store.room(call.long("roomId"))
            mapOf("roomId" to room.roomId, "members" to room.members.toList())
        }
        http("GET", "room/member_list") { call ->
            val room = call.store.room(call.long("roomId"))
            mapOf("sid" to room.sid, "roomMembers" to room.members.map { call.store.roomMember(it) })
        }
        http("GET", "room/member_list_by_columns") { call ->
            val room = call.store.room(call.long("roomId"))
            val away = room.visitors - room.members
            mapOf(
                "sid" to room.sid, "visitorsNum" to away.size.toLong(),
                "inRoomMembers" to room.members.map { call.store.roomMember(it) },
                "visitorsMembers" to away.map { call.store.roomMember(it) },
            )
        }

        // kicks: the user leaves, may not come back until taken off the kick list
        http("POST", "room/kick") { call ->
            val room = call.store.room(call.long("roomId"))
            manage(room, call.uid)
            val uid = call.long("kickUid")
            room.kicked[uid] = call.store.now()
            call.socket.push(uid, "KICK_OUT_ROOM_NOTIFY", mapOf("roomId" to room.roomId, "kickUid" to uid, "kickReason" to 0L))
            leave(call.store, call.socket, room, uid)
            null
        }
        http("POST", "room/kick_list") { call ->
            val room = call.store.room(call.long("roomId"))
            mapOf("roomId" to room.roomId, "kickList" to room.kicked.map { (uid, time) -> call.store.roomMember(uid) + ("ts" to time) })
        }
        http("POST", "room/remove_kick_user") { call ->
            call.store.room(call.long("roomId")).also { manage(it, call.uid) }.kicked.remove(call.long("uid"))
            null
        }
        http("POST", "room/addBlacklist") { call ->
            val room = call.store.room(call.long("roomId"))
            manage(room, call.uid)
            val uid = call.long("blacklistUid")
            room.blacklist[uid] = call.store.now()
            call.socket.push(uid, "KICK_OUT_ROOM_NOTIFY", mapOf("roomId" to room.roomId, "kickUid" to uid, "kickReason" to 3L))
            leave(call.store, call.socket, room, uid)
            true
        }
        http("POST", "room/delBlacklist") { call ->
            call.store.room(call.long("roomId")).also { manage(it, call.uid) }.blacklist.remove(call.long("blacklistUid")) != null
        }
        http("GET", "room/getBlacklistSize") { call -> call.store.room(call.long("roomId")).blacklist.size }
        // pages count from 1, as the blacklist tab asks for them
        http("GET", "room/getBlacklists") { call ->
            val room = call.store.room(call.long("roomId"))
            val size = call.int("pageSize").takeIf { it > 0 } ?: 20
            room.blacklist.entries.drop((call.int("pageNum") - 1).coerceAtLeast(0) * size).take(size).map { (uid, time) ->
                mapOf("roomId" to room.roomId, "blacklistUid" to uid, "createTime" to time.toString())
            }
        }

        // member card roles (RoomMemberRoleRequest {roomId, uid}): the owner names admins; the owner and admins name hosts
        for ((path, add) in listOf("room/addRoomAdmin" to true, "room/removeRoomAdmin" to false)) http("POST", path) { call ->
            val room = call.store.room(call.long("roomId"))
            if (call.uid != room.owner) throw ApiFailure(500, "not the room owner")
            if (add) room.adminIds.add(call.long("uid")) else room.adminIds.remove(call.long("uid"))
            call.socket.pushRoom(room, "ROOM_INFO_NOTIFY", infoNotify(room))
            true
        }
        for ((path, add) in listOf("room/addRoomHost" to true, "room/removeRoomHost" to false)) http("POST", path) { call ->
            val room = call.store.room(call.long("roomId"))
            if (call.uid != room.owner && call.uid !in room.adminIds) throw ApiFailure(500, "not the owner or an admin")
            if (add) room.hostIds.add(call.long("uid")) else room.hostIds.remove(call.long("uid"))
            call.socket.pushRoom(room, "ROOM_INFO_NOTIFY", infoNotify(room))
            true
        }

        // chat switch and mutes: ChatOperate 0 open, 1 close, 2 mute a user, 3 unmute, 4 status
        http("POST", "room/text_op") { call ->
            val room = call.store.room(call.long("roomId"))
            val op = call.int("op")
            if (op != 4) manage(room, call.uid)
            when (op) {
                0, 1 -> {
                    room.chatOpen = op == 0
                    call.socket.pushRoom(room, "TEXT_MANAGE_NOTIFY", mapOf("roomId" to room.roomId, "status" to if (room.chatOpen) 0 else 1))
                }
                2 -> room.muted.add(call.long("uid"))
                3 -> room.muted.remove(call.long("uid"))
            }
            mapOf("roomOpen" to room.chatOpen, "userMuted" to ((call.param("uid")?.toLongOrNull() ?: call.uid) in room.muted))
        }

        // SendEmotionRequest {emotionId, roomId, seqid}: shown to the room with the emotion's random result
        http("POST", "room/emotion") { call ->
            val room = call.store.room(call.long("roomId"))
            if (call.uid !in room.members) throw ApiFailure(511, "not in room")
            val range = call.store.emotionResults[call.int("emotionId")]
            call.socket.pushRoom(room, "EMOTION_BROADCAST", mapOf(
                "roomId" to room.roomId, "fromUid" to call.uid, "emotionId" to call.int("emotionId"),
                "randomValue" to (range?.random() ?: 0), "seqid" to call.int("seqid"),
            ))
            null
        }
        // RoomSuggestUserListResult: users the caller does not follow yet, those online first, 10 a page (as the app shows them)
        http("GET", "user/recommendation/list") { call ->
            val store = call.store
            val me = call.uid
            val users = store.users.values.filter { it.uid != me && !store.isFollowing(me, it.uid) }
                .sortedByDescending { it.uid in store.online }
            val page = users.drop(call.int("pageNum").coerceAtLeast(0) * 10).take(10)
            mapOf(
                "isEnd" to (call.int("pageNum").coerceAtLeast(0) * 10 + page.size >= users.size),
                "suggestUserList" to page.map {
                    mapOf("userInfo" to store.userInfo(it.uid), "suggestReason" to "", "status" to if (it.uid in store.online) 1 else 0,
                        "roomId" to (store.roomWith(it.uid)?.roomId ?: 0L))
                },
            )
        }
        // GetVipMicConfigResult: whether the caller's room keeps its seats for VIPs; update sets it to "enabled"
        http("GET", "config/getVipMicConfig") { call ->
            mapOf("enabled" to (call.store.roomOf(call.uid)?.vipMic ?: false))
        }
        http("GET", "config/updateVipMicConfig") { call ->
            val room = call.store.roomOf(call.uid) ?: throw ApiFailure(510, "no room")
            room.vipMic = call.bool("enabled")
            null
        }
        // pictures are not moderated here: every picture passes
        http("POST", "config/checkSendPicture") { null }
        // UserShareBody {roomid, uid, type}: the user shared the room
        http("POST", "user/share") { call ->
            call.store.room(call.json.get("roomid").asLong).sharedBy.add(call.uid)
            null
        }

        socket.on("JOINROOM") { call -> join(call.store, call.hub, call.uid, call.long("roomId"), call.str("password")) }
        socket.on("LEAVEROOM") { call ->
            leave(call.store, call.hub, call.store.room(call.long("roomId")), call.uid)
            null
        }
        // a text: back to everyone in the room, its sender too
        socket.on("TEXT_REQUEST") { call ->
            val store = call.store
            val room = store.room(call.long("roomId"))
            if (call.uid !in room.members) throw ApiFailure(511, "not in room")
            if (call.uid in room.muted || (!room.chatOpen && !canManage(room, call.uid))) throw ApiFailure(513, "chat muted")
            call.hub.pushRoom(room, "TEXT_BROADCAST", mapOf(
                "roomId" to room.roomId, "uid" to call.uid, "ts" to call.long("ts"), "type" to call.str("type"),
                "content" to call.str("content"), "scene" to call.int("scene"), "user" to store.userInfo(call.uid),
            ))
            null
        }
        socket.on("ROOM_SEND_CMD_NOTIFY") { call ->
            val room = call.store.room(call.long("roomId"))
            call.hub.pushRoom(room, "ROOM_SEND_CMD_NOTIFY", mapOf("roomId" to room.roomId, "cmd" to call.str("cmd"), "content" to call.str("content")))
            null
        }
        socket.on("MIC_GET_REQUEST") { call -> call.store.micSeats(call.store.room(call.long("roomId"))) }
        socket.on("MIC_REQUEST") { call -> seat(call) }
        socket.on("MIC_APPLICATION") { call -> apply(call) }
        socket.on("MIC_WAIT_LIST_REQUEST") { call -> waitList(call.store.room(call.long("roomId"))) }
        // the room's PK or combat now (RoomModeCalls.modeNow), or mode 0; the app does not read the answer: the same
        // comes to the asker as the ROOM_MODE_SCORE_NOTIFY push it listens for
        socket.on("ROOM_MODE_GET_REQUEST") { call ->
            val room = call.store.room(call.long("roomId"))
            RoomModeCalls.modeNow(call.store, room)?.also { call.hub.push(call.uid, "ROOM_MODE_SCORE_NOTIFY", it) }
                ?: mapOf("roomId" to room.roomId, "mode" to 0)
        }
        // UserScoreNotify: the room's calculator and its scores (RoomModeCalls.calNotify).
        // The app does not read the answer: the same comes to the asker as the ROOM_CAL_USER_SCORE_NOTIFY push it listens for.
        socket.on("ROOM_CAL_GET_REQUEST") { call ->
            RoomModeCalls.calNotify(call.store, call.store.room(call.long("roomId")).roomId)
                .also { call.hub.push(call.uid, "ROOM_CAL_USER_SCORE_NOTIFY", it) }
        }
    }

    /** Enters a room (leaving any other), after its kick list, blacklist and password. JoinRoomResult. */
    fun join(store: Store, hub: SocketHub, uid: Long, roomId: Long, password: String?): Map<String, Any?> {
        val room = store.room(roomId)
        if (uid in room.kicked || uid in room.blacklist) throw ApiFailure(502, "may not enter")
        if (!room.password.isNullOrEmpty() && uid != room.owner && uid !in room.members) {
            if ((room.wrongPasswords[uid] ?: 0) >= 3) throw ApiFailure(706, "no more password chances")
            if (password.isNullOrEmpty()) throw ApiFailure(707, "password needed")
            if (password != room.password) {
                room.wrongPasswords[uid] = (room.wrongPasswords[uid] ?: 0) + 1
                throw ApiFailure(702, "wrong password")
            }
        }
        store.roomWith(uid)?.takeIf { it !== room }?.let { leave(store, hub, it, uid) }
        if (room.members.add(uid)) {
            room.visitors.add(uid)
            room.onlineVersion++
            hub.pushRoom(room, "AUDIENCE_ENTER_ROOM_NOTIFY", mapOf("roomId" to room.roomId, "enterUser" to mapOf(uid to RoomModeCalls.enterAttr(store, uid))))
            pushOnline(store, hub, room)
        }
        return mapOf(
            "roomId" to room.roomId, "uid" to uid, "token" to store.newToken(), "onlineInfo" to store.onlineInfo(room),
            "passwordTryCount" to (room.wrongPasswords[uid] ?: 0), "reason" to "", "expire" to 0L, "rtcType" to 0,
        )
    }

    /** Takes [uid] out of the room and off its seat and queue. */
    fun leave(store: Store, hub: SocketHub, room: Room, uid: Long) {
        val seat = room.seats.entries.firstOrNull { it.value.uid == uid }
        if (seat != null) {
            seat.value.uid = 0
            seat.value.ts = 0
            room.micVersion++
            hub.pushRoom(room, "MIC_PUSH", store.micSeats(room))
        }
        room.waitList.removeAll { it.first == uid }
        if (room.members.remove(uid)) {
            room.onlineVersion++
            pushOnline(store, hub, room)
        }
    }

    /** RoomMemberOnlineInfoNotify: the room's online count, to those in it. */
    private fun pushOnline(store: Store, hub: SocketHub, room: Room) =
        hub.pushRoom(room, "ROOM_MEMBER_ONLINE_INFO_NOTIFY", mapOf("roomId" to room.roomId, "roomOnlineInfo" to store.onlineInfo(room)))

    private fun canManage(room: Room, uid: Long) = uid == room.owner || uid in room.adminIds || uid in room.hostIds

    private fun manage(room: Room, uid: Long) {
        if (!canManage(room, uid)) throw ApiFailure(500, "not a room manager")
    }

    /** RoomInfoUpdateNotify (app.room.data.model). */
    private fun infoNotify(room: Room): Map<String, Any?> = mapOf(
        "roomId" to room.roomId, "name" to room.name, "picurl" to room.picurl, "notice" to room.notice,
        "password" to room.password, "type" to room.type, "scene" to room.scene, "adminIds" to room.adminIds.toList(),
        "hostIds" to room.hostIds.toList(), "micStatus" to room.micStatus, "coins" to room.coins,
    )

    /** MIC_REQUEST {roomId, operation, micSeat, micUid}: MicOperate on one seat. */
    private fun seat(call: SocketCall): Any? {
        val store = call.store
        val room = store.room(call.long("roomId"))
        val me = call.uid
        if (me !in room.members) throw ApiFailure(511, "not in room")
        val index = call.int("micSeat")
        val seat = room.seats[index] ?: throw ApiFailure(500, "no such seat")
        val target = call.long("micUid").takeIf { it != 0L } ?: me
        when (call.int("operation")) {
            MIC_ON, MIC_ACCEPT_INVITE -> {
                if (target != me) manage(room, me)
                if (index == 0 && target != room.owner && target !in room.hostIds) throw ApiFailure(500, "host seat")
                if (seat.status == LOCK) throw ApiFailure(500, "seat locked")
                if (room.vipMic && !canManage(room, target) && store.user(target).vipLevel == 0 && store.user(target).svipLevel == 0) {
                    throw ApiFailure(562, "seats are kept for VIPs")
                }
                if (seat.uid != 0L && seat.uid != target) throw ApiFailure(500, "seat taken")
                room.seats.values.filter { it.uid == target }.forEach { it.uid = 0; it.ts = 0 }
                seat.uid = target
                seat.ts = store.now()
                room.waitList.removeAll { it.first == target }
                room.invited.remove(target)
            }
            MIC_OFF -> {
                if (seat.uid == 0L) return null
                if (seat.uid != me) {
                    manage(room, me)
                    call.hub.pushRoom(room, "MICUSER_KICK_NOTIFY", mapOf("roomId" to room.roomId, "kickedUid" to seat.uid, "kickedMicSeat" to index))
                }
                seat.uid = 0
                seat.ts = 0
            }
            MIC_LISTEN -> {
                manage(room, me)
                if (seat.uid != target) throw ApiFailure(500, "not on the seat")
                call.hub.pushRoom(room, "MICUSER_KICK_NOTIFY", mapOf("roomId" to room.roomId, "kickedUid" to target, "kickedMicSeat" to index))
                seat.uid = 0
                seat.ts = 0
            }
            MIC_LOCK, MIC_UN_LOCK, MIC_MUTE, MIC_UN_MUTE -> {
                manage(room, me)
                seat.status = when (call.int("operation")) {
                    MIC_LOCK -> LOCK
                    MIC_MUTE -> MUTE
                    else -> NORMAL
                }
                if (seat.status == LOCK) seat.uid = 0
            }
            MIC_INVITE, MIC_INVITE_OLD -> {
                manage(room, me)
                room.invited[target] = index
                call.hub.push(target, "USER_MIC_INVITED_NOTIFY", mapOf("roomId" to room.roomId, "invitedUid" to target, "micSeat" to index, "notifyType" to 1))
                return null
            }
            MIC_REJECT_INVITE -> {
                room.invited.remove(me)
                call.hub.pushRoom(room, "USER_MIC_INVITED_NOTIFY", mapOf("roomId" to room.roomId, "invitedUid" to me, "micSeat" to index, "notifyType" to 3))
                return null
            }
            else -> throw ApiFailure(500, "unknown operation")
        }
        room.micVersion++
        call.hub.pushRoom(room, "MIC_PUSH", store.micSeats(room))
        return null
    }

    /** MIC_APPLICATION {roomId, operation, micSeat, uid, operatorUid}: MicApplyOperate on the seat queue. */
    private fun apply(call: SocketCall): Any? {
        val store = call.store
        val room = store.room(call.long("roomId"))
        val me = call.uid
        val applicant = call.long("uid").takeIf { it != 0L } ?: me
        when (call.int("operation")) {
            0 -> if (room.waitList.none { it.first == me }) room.waitList.add(Triple(me, store.now(), call.int("micSeat")))
            1 -> room.waitList.removeAll { it.first == me }
            2 -> {
                manage(room, me)
                room.waitList.removeAll { it.first == applicant }
                call.hub.push(applicant, "MIC_APPLICATION_RESULT", mapOf("roomId" to room.roomId, "result" to false, "feedback" to 2))
            }
            3 -> {
                manage(room, me)
                val wanted = room.waitList.firstOrNull { it.first == applicant }?.third ?: call.int("micSeat")
                val seat = room.seats[wanted]?.takeIf { it.uid == 0L && it.status != LOCK && wanted != 0 }
                    ?: room.seats.entries.firstOrNull { it.key != 0 && it.value.uid == 0L && it.value.status != LOCK }?.value
                room.waitList.removeAll { it.first == applicant }
                if (seat == null) {
                    call.hub.push(applicant, "MIC_APPLICATION_RESULT", mapOf("roomId" to room.roomId, "result" to false, "feedback" to 3))
                } else {
                    room.seats.values.filter { it.uid == applicant }.forEach { it.uid = 0; it.ts = 0 }
                    seat.uid = applicant
                    seat.ts = store.now()
                    room.micVersion++
                    call.hub.pushRoom(room, "MIC_PUSH", store.micSeats(room))
                    call.hub.push(applicant, "MIC_APPLICATION_RESULT", mapOf("roomId" to room.roomId, "result" to true, "feedback" to 1))
                }
            }
            else -> throw ApiFailure(500, "unknown operation")
        }
        val managers = room.members.filter { canManage(room, it) }
        call.hub.push(managers, "MIC_WAIT_LIST", waitList(room))
        return null
    }

    /** MicApplyNotify {roomId, waitList: SeatApplyInfo {uid, time, seat}}. */
    private fun waitList(room: Room): Map<String, Any?> = mapOf(
        "roomId" to room.roomId,
        "waitList" to room.waitList.map { (uid, time, seat) -> mapOf("uid" to uid, "time" to time, "seat" to seat) },
    )
}
