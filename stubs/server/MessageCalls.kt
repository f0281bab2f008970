/*
 * The stand-in server's one-to-one messages (app.social.api.SessionApi): a conversation of two users
 * has the id "smallerUid_largerUid"; messages carry ids that only grow, and each user's read offset
 * in each conversation is kept.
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
            val page = call.store.conversations[sessionId].orEmpty().filter { it.messageId < before }.takeLast(20)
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
        // the message box was opened: every conversation of the user is read up to its last message
        http("POST", "im/session_list/update_messageBox") { call ->
            val me = call.uid
            for ((id, messages) in call.store.conversations) {
                if (me in parties(id)) call.store.readOffsets.getOrPut(me) { HashMap() }[id] = messages.lastOrNull()?.messageId ?: 0L
            }
            null
        }
    }

    private fun parties(sessionId: String): List<Long> = sessionId.split('_').mapNotNull { it.toLongOrNull() }

    /** Related users: one of them follows the other; conversations with others go to the message box. */
    private fun related(store: Store, me: Long, sessionId: String): Boolean {
        val peer = parties(sessionId).firstOrNull { it != me } ?: return true
        return store.following[me]?.containsKey(peer) == true || store.following[peer]?.containsKey(me) == true
    }

    private fun unread(store: Store, me: Long, sessionId: String): Int {
        val offset = store.readOffsets[me]?.get(sessionId) ?: 0L
        return store.conversations[sessionId].orEmpty().count { it.sender != me && it.messageId > offset }
    }

    /** SessionListItemData (com.calviren.misu.message.data): the conversation as the user's list shows it. */
    private fun sessionItem(store: Store, me: Long, sessionId: String): Map<String, Any?> = mapOf(
        "sessionId" to sessionId, "uids" to parties(sessionId),
        "sessionReadOffsetMessageId" to (store.readOffsets[me]?.get(sessionId) ?: 0L),
        "latestMessage" to store.conversations[sessionId]?.lastOrNull()?.let(::content),
        "isRelated" to related(store, me, sessionId), "unreadCount" to unread(store, me, sessionId),
    )

    private fun member(call: Call, sessionId: String) {
        if (call.uid !in parties(sessionId)) throw ApiFailure(500, "not your conversation")
    }

    /** SessionMessageData: the messages past [offset]; reading them moves the user's read offset. */
    private fun session(store: Store, uid: Long, sessionId: String, offset: Long): Map<String, Any?> {
        val messages = store.conversations[sessionId].orEmpty().filter { it.messageId > offset }
        val latest = messages.lastOrNull()?.messageId ?: offset
        store.readOffsets.getOrPut(uid) { HashMap() }[sessionId] = latest
        return mapOf(
            "sessionId" to sessionId, "sessionReadOffsetMessageId" to latest, "sessionLatestReadMessageId" to latest,
            "messages" to messages.map(::content), "isRelated" to true,
        )
    }

    /** MessageContent (com.calviren.misu.message.data). */
    private fun content(m: Message): Map<String, Any?> =
        mapOf("messageId" to m.messageId, "messageBody" to m.body, "messageTime" to m.time, "sender" to m.sender)
}
