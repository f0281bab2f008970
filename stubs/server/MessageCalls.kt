/*
 * The stand-in server's one-to-one messages (app.social.api.SessionApi): a conversation of two users
 * has the id "smallerUid_largerUid"; messages carry ids that only grow, and each user's read offset
 * in each conversation is kept. A new message is pushed to its receiver's sockets (IM_SESSION_NOTIFY). The official
 * session ("official_im") holds the messages the operator sent each user (Store.officialMessages), the misu
 * session ("misu_im") those the misu team sent (Store.misuMessages).
 */
package server

object MessageCalls {
    fun register(server: StandInServer) = with(server) {
        // MessageSendRequest {peerUid, message, sessionReadOffsetMessageId} -> MessageSendResult {newSession}
        http("POST", "im/session/send_msg") { call ->
            val store = call.store
            val me = call.uid
            val peer = call.long("peerUid").also { store.user(it) }
            if (store.blacklists[peer]?.containsKey(me) == true) throw ApiFailure(539, "blacklisted")
            val sessionId = store.sessionId(me, peer)
            store.conversations.getOrPut(sessionId) { ArrayList() }
                .add(Message(store.nextId(), me, call.str("message"), store.now()))
            for (uid in listOf(me, peer)) store.removedSessions[uid]?.remove(sessionId)
            pushNewMessage(call.socket, store, peer, sessionId)
            mapOf("newSession" to session(store, me, sessionId, call.long("sessionReadOffsetMessageId")), "seqid" to call.long("seqid"), "expire" to 0L)
        }

        // PullSessionNewMessageListRequest {sessionId, sessionReadOffsetMessageId} -> {messages: SessionMessageData}
        http("POST", "im/session/pull_msg") { call ->
            val sessionId = call.str("sessionId")
            member(call, sessionId)
            mapOf("messages" to session(call.store, call.uid, sessionId, call.long("sessionReadOffsetMessageId")), "seqid" to call.long("seqid"))
        }

        // PullMsgHistoryRequest {sessionId, readOffset}: up to 20 messages before the offset, newest last
        http("POST", "im/session/pull_history") { call ->
            val sessionId = call.str("sessionId")
            member(call, sessionId)
            val before = call.long("readOffset").takeIf { it > 0 } ?: Long.MAX_VALUE
            val page = messagesOf(call.store, call.uid, sessionId).orEmpty().filter { it.messageId < before }.takeLast(20)
            mapOf(
                "sessionId" to sessionId, "messages" to page.map(::content),
                "nextReadOffset" to (page.firstOrNull()?.messageId ?: 0L), "seqid" to call.long("seqid"),
            )
        }

        // PullSessionListResult {localSessionInfo: the user's conversations (SessionListItemData) with new messages
        // past the offsets sent, or not sent at all; boxUnreadCount: unread messages from users the user is not related to}
        http("POST", "im/session_list/pull_1v1") { call ->
            val store = call.store
            val me = call.uid
            val offsets = call.json.getAsJsonArray("localSessionInfo")?.associate {
                val info = it.asJsonObject
                info.get("sessionId").asString to info.get("sessionReadOffsetMessageId").asLong
            }.orEmpty()
            val mine = store.conversations.keys.filter { me in parties(it) && it !in store.removedSessions[me].orEmpty() }
            val changed = mine.filter { id ->
                val latest = store.conversations.getValue(id).lastOrNull()?.messageId ?: 0L
                id !in offsets || latest > offsets.getValue(id) || store.readOffsets[me]?.get(id) != offsets[id]
            }
            val items = changed.map { sessionItem(store, me, it) }
            val unread = mine.filter { !related(store, me, it) }.sumOf { unread(store, me, it) }
            mapOf("localSessionInfo" to items, "seqId" to call.long("seqId"), "boxUnreadCount" to unread)
        }
        // PullOfficialSessionRequest {localSessionInfo} -> PullOfficialSessionResult {officialSessionInfo: the official
        // session ("official_im") while the operator has sent the user anything}
        http("POST", "im/session_list/pull_official") { call ->
            val info = call.store.officialMessages[call.uid]?.takeIf { it.isNotEmpty() }?.let { sessionItem(call.store, call.uid, OFFICIAL) }
            mapOf("officialSessionInfo" to info, "seqId" to call.long("seqId"))
        }
        // PullMisuSessionRequest {localSessionInfo} -> PullMisuSessionResult {misuSessionInfo: the misu session
        // ("misu_im") while the misu team has sent the user anything}
        http("POST", "im/session_list/pull_misu") { call ->
            val info = call.store.misuMessages[call.uid]?.takeIf { it.isNotEmpty() }?.let { sessionItem(call.store, call.uid, MISU) }
            mapOf("misuSessionInfo" to info, "seqId" to call.long("seqId"))
        }
        // MessageClubInvitationRequest {club_id, handle_type: 1 accept, 2 decline} -> {result}: the agency's invitation
        // in the user's official session is answered (invitationStatus 1); accepted, the user joins the agency
        http("POST", "v1/club/handler_invitation") { call ->
            val store = call.store
            val clubId = call.long("club_id")
            val mine = store.officialMessages[call.uid].orEmpty()
            val index = mine.indexOfFirst {
                val body = gson.fromJson(it.body, com.google.gson.JsonObject::class.java)
                body.get("invitationType")?.asInt == 1 && body.get("invitationId")?.asLong == clubId && (body.get("invitationStatus")?.asInt ?: 0) == 0
            }
            if (index < 0 || store.clubs[clubId] == null) throw ApiFailure(500, "not invited")
            val invitation = mine[index]
            val answered = gson.fromJson(invitation.body, com.google.gson.JsonObject::class.java).apply { addProperty("invitationStatus", 1) }
            store.officialMessages.getValue(call.uid)[index] = Message(invitation.messageId, invitation.sender, answered.toString(), invitation.time)
            if (call.int("handle_type") == 1) store.clubMembers[call.uid] = clubId to store.now()
            mapOf("result" to true)
        }
        // IgnoreSessionsRequest {range, imIgnoreSessionInfos: [{sessionId, sessionMessageReadOffset}]}: read up to the offsets
        http("POST", "im/session_list/ignore_list") { call ->
            val me = call.uid
            call.json.getAsJsonArray("imIgnoreSessionInfos")?.forEach {
                val info = it.asJsonObject
                val id = info.get("sessionId").asString
                if (me in parties(id)) {
                    call.store.readOffsets.getOrPut(me) { HashMap() }[id] = info.get("sessionMessageReadOffset").asLong
                }
            }
            null
        }
        http("POST", "im/session_list/remove_1v1") { call ->
            call.store.removedSessions.getOrPut(call.uid) { HashSet() }.add(call.str("sessionId"))
            null
        }
        http("POST", "im/session_list/remove_all") { call ->
            val me = call.uid
            val named = call.json.getAsJsonArray("sessions")?.map { it.asString }
            val ids = named ?: call.store.conversations.keys.filter { me in parties(it) }
            call.store.removedSessions.getOrPut(me) { HashSet() }.addAll(ids)
            null
        }
        // RoomApi.shareRoom: the room's card (MessageBody type 9: title the room's name, url its picture,
        // invitationId its id) goes from the sharer to each user named
        http("POST", "room/share/{roomId}") { call ->
            val room = call.store.room(call.long("roomId"))
            val card = mapOf("type" to 9, "title" to room.name, "url" to room.picurl, "invitationId" to room.roomId)
            (call.body as? com.google.gson.JsonArray)?.forEach { post(call, it.asLong, gson.toJson(card)) }
            null
        }
        // MessageFamilyInvitationRequest {family_id}: the invited user joins the family
        http("POST", "v1/family/accept_invite_family_event") { call ->
            val family = call.store.party.families[call.long("family_id")]?.takeIf { call.uid in it.invited }
                ?: throw ApiFailure(500, "not invited")
            if (call.store.party.families.values.any { call.uid in it.members }) throw ApiFailure(500, "already in a family")
            family.invited.remove(call.uid)
            family.members.add(call.uid)
            null
        }
        // the contact picker: UserFollowInfoResult {followList: SendMessageUserInfo, pageEnd} of a type
        // (1 friends: both follow each other, 2 the users the user follows, 3 the user's fans), pages from 1
        http("GET", "user/getUserFollowInfo") { call ->
            val store = call.store
            val me = call.uid
            val following = store.following[me].orEmpty()
            val all = when (call.int("type")) {
                1 -> following.filterKeys { store.isFollowing(it, me) }.entries.reversed().map { it.key to it.value }
                2 -> following.entries.reversed().map { it.key to it.value }
                else -> store.fansOf(me).map { it to store.following.getValue(it).getValue(me) }.sortedByDescending { it.second }
            }
            val size = call.int("pageSize").takeIf { it > 0 } ?: 20
            val page = all.drop((call.int("pageIndex").coerceAtLeast(1) - 1) * size).take(size)
            mapOf("followList" to page.map { (uid, since) -> store.followUser(uid, since, me) }, "pageEnd" to (page.size < size))
        }
        // official events (OfficialActivityApi): EventsInfo {activityInfoList: OfficialEventsInfo, isEnd}, pages from 1,
        // and how many started since the user last looked at the list
        http("GET", "square_activity/official_activity/list") { call ->
            val size = call.int("pageNum").takeIf { it > 0 } ?: 20
            val all = call.store.events.sortedByDescending { it["startTime"] as Long }
            val page = all.drop((call.int("pageIndex").coerceAtLeast(1) - 1) * size).take(size)
            call.store.eventsSeenAt[call.uid] = call.store.now()
            mapOf("activityInfoList" to page.map { it + ("status" to eventStatus(call.store, it)) }, "isEnd" to (page.size < size))
        }
        http("GET", "square_activity/official_activity/new") { call ->
            val seen = call.store.eventsSeenAt[call.uid] ?: 0L
            call.store.events.count { (it["startTime"] as Long) > seen }.toLong()
        }
        // a host's quick say-hi (AnchorApi): QuickSayHiUser {users: UserInfo} are the host's fans it has no
        // conversation with yet; quickSayHi {uids, content: a MessageBody as JSON} sends the content to each of them
        http("GET", "im/getQuickSayHiUsers") { call ->
            val store = call.store
            val me = call.uid
            mapOf("users" to store.fansOf(me).filter { store.conversations[store.sessionId(me, it)].isNullOrEmpty() }.map(store::userInfo))
        }
        http("POST", "im/quickSayHi") { call ->
            val store = call.store
            val me = call.uid
            val body = call.str("content")
            call.longs("uids").forEach { peer ->
                store.user(peer)
                val sessionId = store.sessionId(me, peer)
                store.conversations.getOrPut(sessionId) { ArrayList() }.add(Message(store.nextId(), me, body, store.now()))
                store.removedSessions[peer]?.remove(sessionId)
                pushNewMessage(call.socket, store, peer, sessionId)
            }
            null
        }
        // AnchorCenterGuide {texts}: the guidance the operator put up for a scene
        http("GET", "anchor_center/getAnchorCenterGuide") { call ->
            mapOf("texts" to call.store.anchorGuides[call.long("scene")].orEmpty())
        }
        // random one-to-one chat (MatchApi): MatchConfig {remainMatchTimes, cooldownMillis: the seconds a match waits,
        // refreshMillis: the seconds between the app's queries}; the matches a day and both waits are the operator's
        http("GET", "match/get_match_chance") { call ->
            mapOf("remainMatchTimes" to matchesLeft(call.store, call.uid), "cooldownMillis" to call.store.matchWaitSeconds,
                "refreshMillis" to call.store.matchQuerySeconds)
        }
        // ChatMatchRequest {matchId, matchFemaleOrMale}: pairs the user with a waiting one of the gender asked for
        // whose own ask the user fits, else the user waits; each request uses one match
        http("POST", "match/add_matching") { call ->
            val store = call.store
            val me = call.uid
            if (matchesLeft(store, me) <= 0) throw ApiFailure(927, "no chance to match")
            store.matchesUsed[me] = (store.matchesUsed[me] ?: 0) + 1
            val wantsFemale = call.bool("matchFemaleOrMale")
            val peer = store.matchQueue.entries.firstOrNull { (uid, ask) ->
                uid != me && (store.user(uid).gender == 0) == wantsFemale && (store.user(me).gender == 0) == ask.second
            }
            if (peer == null) {
                store.matchQueue[me] = call.long("matchId") to wantsFemale
            } else {
                store.matchQueue.remove(peer.key)
                store.matched[peer.value.first] = me
                store.matched[call.long("matchId")] = peer.key
            }
            null
        }
        // ChatMatchResult {matchId, matchedUid: 0 while the user still waits}
        http("POST", "match/query_matching") { call ->
            mapOf("matchId" to call.long("matchId"), "matchedUid" to (call.store.matched[call.long("matchId")] ?: 0L))
        }
        http("POST", "match/cancel_matching") { call ->
            call.store.matchQueue.remove(call.uid)
            null
        }
        // the message box was opened: every conversation of the user is read up to its last message
        http("POST", "im/session_list/update_messageBox") { call ->
            val me = call.uid
            for ((id, messages) in call.store.conversations) {
                if (me in parties(id)) call.store.readOffsets.getOrPut(me) { HashMap() }[id] = messages.lastOrNull()?.messageId ?: 0L
            }
            null
        }
    }

    /** A message the server writes from the signed-in user to [peer] (cards, invitations), pushed to [peer]. */
    fun post(call: Call, peer: Long, body: String) {
        val store = call.store
        store.user(peer)
        val sessionId = store.sessionId(call.uid, peer)
        store.conversations.getOrPut(sessionId) { ArrayList() }.add(Message(store.nextId(), call.uid, body, store.now()))
        store.removedSessions[peer]?.remove(sessionId)
        pushNewMessage(call.socket, store, peer, sessionId)
    }

    /** MessageNotify {newSessionInfo, seqId}: the session of [uid] that got a new message, pushed to its sockets. */
    private fun pushNewMessage(hub: SocketHub, store: Store, uid: Long, sessionId: String) =
        hub.push(uid, "IM_SESSION_NOTIFY", mapOf("newSessionInfo" to sessionItem(store, uid, sessionId), "seqId" to store.nextId()))

    private fun matchesLeft(store: Store, uid: Long): Int = (store.matchesPerUser - (store.matchesUsed[uid] ?: 0)).coerceAtLeast(0)

    /** EventsStatus: 0 coming soon, 1 going on, 2 ended, by the event's times. */
    private fun eventStatus(store: Store, event: Map<String, Any?>): Int = when {
        store.now() < event["startTime"] as Long -> 0
        store.now() < event["endTime"] as Long -> 1
        else -> 2
    }

    private const val OFFICIAL = "official_im"
    private const val MISU = "misu_im"

    /** The messages of a conversation as [uid] sees it; the official one holds the operator's messages to [uid], the misu one the misu team's. */
    private fun messagesOf(store: Store, uid: Long, sessionId: String): List<Message>? =
        when (sessionId) { OFFICIAL -> store.officialMessages[uid]; MISU -> store.misuMessages[uid]; else -> store.conversations[sessionId] }

    private fun parties(sessionId: String): List<Long> = sessionId.split('_').mapNotNull { it.toLongOrNull() }

    /** Related users: one of them follows the other; conversations with others go to the message box. */
    private fun related(store: Store, me: Long, sessionId: String): Boolean {
        val peer = parties(sessionId).firstOrNull { it != me } ?: return true
        return store.following[me]?.containsKey(peer) == true || store.following[peer]?.containsKey(me) == true
    }

    private fun unread(store: Store, me: Long, sessionId: String): Int {
        val offset = store.readOffsets[me]?.get(sessionId) ?: 0L
        return messagesOf(store, me, sessionId).orEmpty().count { it.sender != me && it.messageId > offset }
    }

    /** SessionListItemData (com.calviren.misu.message.data): the conversation as the user's list shows it. */
    private fun sessionItem(store: Store, me: Long, sessionId: String): Map<String, Any?> = mapOf(
        "sessionId" to sessionId, "uids" to parties(sessionId),
        "sessionReadOffsetMessageId" to (store.readOffsets[me]?.get(sessionId) ?: 0L),
        "latestMessage" to messagesOf(store, me, sessionId)?.lastOrNull()?.let(::content),
        "isRelated" to related(store, me, sessionId), "unreadCount" to unread(store, me, sessionId),
    )

    private fun member(call: Call, sessionId: String) {
        if (sessionId != OFFICIAL && sessionId != MISU && call.uid !in parties(sessionId)) throw ApiFailure(500, "not your conversation")
    }

    /** SessionMessageData: the messages past [offset]; reading them moves the user's read offset. */
    private fun session(store: Store, uid: Long, sessionId: String, offset: Long): Map<String, Any?> {
        val messages = messagesOf(store, uid, sessionId).orEmpty().filter { it.messageId > offset }
        val latest = messages.lastOrNull()?.messageId ?: offset
        store.readOffsets.getOrPut(uid) { HashMap() }[sessionId] = latest
        return mapOf(
            "sessionId" to sessionId, "sessionReadOffsetMessageId" to latest, "sessionLatestReadMessageId" to latest,
            "messages" to messages.map(::content), "isRelated" to related(store, uid, sessionId),
        )
    }

    /** MessageContent (com.calviren.misu.message.data). */
    private fun content(m: Message): Map<String, Any?> =
        mapOf("messageId" to m.messageId, "messageBody" to m.body, "messageTime" to m.time, "sender" to m.sender)
}
