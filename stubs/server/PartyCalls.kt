/*
 * The stand-in server's party-area calls: red packets in rooms (app.redpacket.api.RedPacketApi) and
 * the country config (UserApi.getCountryConfig). A red packet takes its coins from the sender's
 * balance; each grab takes an even share (the last grab the rest) and credits it to the grabber; a
 * packet past its lifetime (PartyState.redPacketTtlMs) refunds what is left. The country resources
 * are what the operator put in PartyState.countryResources. Families (FamilyApi): one a user owns
 * or belongs to, made, changed and read back as sent; an invitation is kept for the invited user.
 * Roulette (RouletteApi): a room's round holds the bets sent to it; a bet takes its coins from the
 * better's balance into the jackpot, one bet a user, up to the config's player limit; the bet that fills the round
 * plays it: a random better wins the jackpot less the rebates (pushed as SUPER_WINNER_RESULT_NOTIFY). Room games
 * (SudGameApi): a start takes the cost from each known player and plays the round at once (the game SDK's stand-in
 * plays none): a random player wins the pot, each player's cost, less the operator's fee (PartyState.gameFee);
 * each person gets a record of the round to page. The party square
 * (SquareActivityApi): the activities in PartyState.squareActivities, made by their creators (auditing until
 * the operator publishes them), changed once and closed by them, subscribed to (PartyState.subscribers);
 * its config PartyState.squareConfig.
 * The lucky fruit entry (LotteryApi.showLottery) shows on the channels in PartyState.luckyFruitChannels.
 */
package server

import java.util.WeakHashMap

class RedPacket(val id: String, val roomId: Long, val sender: Long, val coinValue: Int, val grabNum: Int, val time: Long) {
    /** grabber uid -> (grab id, coins, time), in grab order */
    val grabs = LinkedHashMap<Long, Triple<String, Int, Long>>()
    var refunded = 0
}

class Family(val id: Long, val owner: Long) {
    var name = ""
    var tag = ""
    var notice: String? = null
    var avatarUrl = ""
    var joinReview = false
    val members = LinkedHashSet<Long>()
    /** invited uid -> when */
    val invited = LinkedHashMap<Long, Long>()
}

/** A room's roulette round: better uid -> coins bet, in bet order. */
class Roulette(val roomId: Long) {
    val bets = LinkedHashMap<Long, Int>()
}

/** The party area's state, kept beside the Store of one server. */
class PartyState {
    val families = LinkedHashMap<Long, Family>()
    var maxFamilyMembers = 100
    var redPacketTtlMs = 24 * 3600_000L
    val redPackets = LinkedHashMap<String, RedPacket>()
    /** CountryResource maps: iconUrl, name, resourceId, version, status, hot */
    val countryResources = ArrayList<Map<String, Any>>()
    val roulettes = LinkedHashMap<Long, Roulette>()
    /** RouletteConfigInfo: the operator's player limit and rebates */
    var rouletteLimit = 9
    var rouletteOfficialRebate = 0.05f
    var rouletteOwnerRebate = 0.05f
    /** room game records by player: RoomGameRecordData maps (ts in seconds), oldest first */
    val gameRecords = LinkedHashMap<Long, MutableList<Map<String, Any>>>()
    /** the operator's fee on a room game's pot, taken from the winner's reward */
    var gameFee = 0.05f
    /** The party square's activities (PartyActivityStatusInfo maps); activityStatus 0 auditing, 2 published, 3 running. */
    val squareActivities = ArrayList<Map<String, Any?>>()
    /** The party square's config (PartyActivityOfficialConfigResult fields), or null when none is set. */
    var squareConfig: Map<String, Any?>? = null
    /** The channels the lucky fruit entry shows on (LotteryApi). */
    val luckyFruitChannels = HashSet<String>()
    /** activity id -> the uids subscribed to it */
    val subscribers = HashMap<Long, LinkedHashSet<Long>>()
}

private val partyStates = WeakHashMap<Store, PartyState>()

val Store.party: PartyState get() = synchronized(partyStates) { partyStates.getOrPut(this) { PartyState() } }

object PartyCalls {
    fun register(server: StandInServer) = with(server) {
        registerFamilies(this)
        registerRoulette(this)
        registerGames(this)
        // the party square (SquareActivityApi.listActivities): running and published activities, and the caller's own
        http("GET", "square_activity/list") { call ->
            val all = call.store.party.squareActivities.map { squareView(call, it) }
            val mine = all.filter { it["createrUid"] == call.uid }
            mapOf("runningActivities" to all.filter { it["activityStatus"] == 3 },
                "waitingActivities" to all.filter { it["activityStatus"] == 2 },
                "auditingActivities" to mine.filter { it["activityStatus"] == 0 },
                "publishedActiviies" to mine.filter { it["activityStatus"] == 2 || it["activityStatus"] == 3 },
                "subscribeActivities" to all.filter { it["subscribed"] == true })
        }
        // the square's preview (SquareActivityApi.previewList): up to num running and published activities, running first
        http("GET", "square_activity/preview_list") { call ->
            val all = call.store.party.squareActivities.map { squareView(call, it) }
            (all.filter { it["activityStatus"] == 3 } + all.filter { it["activityStatus"] == 2 }).take(call.int("num"))
        }
        // PartyActivitySubscribeInfo {basicInfo, listSubscribers}
        http("GET", "square_activity/view") { call ->
            val id = call.long("activityId")
            val activity = squareActivity(call.store, id)
            mapOf("basicInfo" to squareView(call, activity),
                "listSubscribers" to call.store.party.subscribers[id].orEmpty().map { call.store.userInfo(it) })
        }
        // a new activity waits for review (auditing), made by the caller from the config sent
        http("POST", "square_activity/create") { call ->
            val store = call.store
            val user = call.user
            val id = (store.party.squareActivities.maxOfOrNull { (it["activityId"] as Number).toLong() } ?: 0L) + 1
            store.party.squareActivities += mapOf("activityId" to id, "configInfo" to call.json.getAsJsonObject("configInfo"),
                "createrId" to user.sid, "createrUid" to user.uid, "creatorNickName" to user.name, "creatorImgUrl" to user.url,
                "creatorGender" to user.gender, "relatedRoomId" to (store.rooms.values.firstOrNull { it.owner == user.uid }?.roomId ?: 0L),
                "roomOnline" to 0, "leftSeconds" to 0, "activityStatus" to 0, "activityCanUpdate" to true)
            true
        }
        // the creator changes the config once (activityCanUpdate then false); 959: nothing changed
        http("POST", "square_activity/update") { call ->
            val activity = ownActivity(call, call.json.get("activityId").asLong)
            val config = call.json.getAsJsonObject("configInfo")
            if (activity["activityCanUpdate"] != true) throw ApiFailure(500, "updated before")
            if (activity["configInfo"].toString() == config.toString()) throw ApiFailure(959, "nothing changed")
            replaceActivity(call.store, activity, "configInfo" to config, "activityCanUpdate" to false)
            true
        }
        // the creator cancels the activity (status 4, off the square)
        http("POST", "square_activity/close") { call ->
            replaceActivity(call.store, ownActivity(call, call.json.get("activityId").asLong), "activityStatus" to 4)
            true
        }
        // the caller subscribes to (or leaves) a published or running activity
        http("POST", "square_activity/subscribe") { call ->
            val id = call.json.get("activityId").asLong
            squareActivity(call.store, id)
            val subscribers = call.store.party.subscribers.getOrPut(id) { LinkedHashSet() }
            if (call.json.get("subscribe").asBoolean) subscribers += call.uid else subscribers -= call.uid
            true
        }
        // the square's config as the operator set it (none: no data, which the app reads as a failure)
        http("GET", "square_activity/get_config_info") { call -> call.store.party.squareConfig }
        // LuckyFruitShowResult: shown on the channels the operator put it on
        http("GET", "lottery/showLottery") { call -> mapOf("show" to (call.str("channel") in call.store.party.luckyFruitChannels)) }
        // SendRedPacketResult {seqId, redPacketId}; the room hears NEW_REDPACKET with its packets,
        // everyone online a headline of it
        http("POST", "redpacket/send") { call ->
            val store = call.store
            val roomId = call.long("roomID")
            val room = store.rooms[roomId] ?: throw ApiFailure(500, "no such room")
            val coins = call.int("coinValue")
            val num = call.int("grabNum")
            if (coins <= 0 || num <= 0) throw ApiFailure(500, "bad red packet")
            store.addCoins(call.uid, -coins.toLong())
            val packet = RedPacket("rp" + store.nextId(), roomId, call.uid, coins, num, System.currentTimeMillis())
            store.party.redPackets[packet.id] = packet
            val notify = mapOf("seqId" to call.long("seqId"), "roomID" to roomId, "redPackets" to active(store, roomId).map { info(store, it, 0L) })
            call.socket.pushRoom(room, "NEW_REDPACKET", notify)
            // and every user online sees it as a headline (GlobalRoomBroadcastNotify, range 1: in rooms)
            call.socket.push(store.online.toList(), "GLOBAL_ROOM_BROADCAST", mapOf(
                "seqid" to store.nextId(), "broadcastUri" to "NEW_REDPACKET", "range" to 1, "roomRedPacketQueueNotify" to notify,
            ))
            mapOf("seqId" to call.long("seqId"), "redPacketId" to packet.id)
        }

        // GetRoomRedPacketResult {seqId, roomID, redPackets}: the room's packets still open
        http("POST", "redpacket/room_redpackets") { call ->
            val roomId = call.long("roomId")
            mapOf("seqId" to call.long("seqId"), "roomID" to roomId, "redPackets" to active(call.store, roomId).map { info(call.store, it, call.uid) })
        }

        // GrabRedPacketResult {seqId, grabRecord}; 910: none left, 911: expired, 912: grabbed before
        http("POST", "redpacket/grab") { call ->
            val store = call.store
            val packet = store.party.redPackets[call.str("redPacketId")]?.takeIf { it.roomId == call.long("roomId") }
                ?: throw ApiFailure(500, "no such red packet")
            expire(store, packet)
            if (packet.refunded > 0) throw ApiFailure(911, "red packet expired")
            if (call.uid in packet.grabs) throw ApiFailure(912, "already grabbed")
            if (packet.grabs.size >= packet.grabNum) throw ApiFailure(910, "no red packet left")
            val left = packet.coinValue - packet.grabs.values.sumOf { it.second }
            val share = if (packet.grabs.size == packet.grabNum - 1) left else packet.coinValue / packet.grabNum
            packet.grabs[call.uid] = Triple("g" + store.nextId(), share, System.currentTimeMillis())
            store.addCoins(call.uid, share.toLong())
            val record = record(packet, call.uid)
            store.rooms[packet.roomId]?.let { call.socket.pushRoom(it, "GRAB_REDPACKET", mapOf("roomID" to packet.roomId, "detail" to record)) }
            mapOf("seqId" to call.long("seqId"), "grabRecord" to record)
        }

        // GetRedPacketGrabRecordResult {seqId, redPacketInfo, grabRecord}
        http("POST", "redpacket/grab_records") { call ->
            val store = call.store
            val packet = store.party.redPackets[call.str("redPacketId")]?.takeIf { it.roomId == call.long("roomID") }
                ?: throw ApiFailure(500, "no such red packet")
            mapOf("seqId" to call.long("seqId"), "redPacketInfo" to info(store, packet, call.uid),
                "grabRecord" to packet.grabs.keys.map { record(packet, it) })
        }

        // GetRedPacketHistoryResult {seqId, records}: the room's packets, newest first
        http("POST", "redpacket/history_redpackets") { call ->
            val store = call.store
            val roomId = call.long("roomId")
            val records = store.party.redPackets.values.filter { it.roomId == roomId }.reversed().map { packet ->
                expire(store, packet)
                val sender = store.users[packet.sender]
                mapOf("redPacketId" to packet.id, "sender" to packet.sender, "senderNick" to (sender?.name ?: ""),
                    "senderUrlImg" to (sender?.url ?: ""), "sendTs" to packet.time, "refundCoin" to packet.refunded, "roomId" to roomId)
            }
            mapOf("seqId" to call.long("seqId"), "records" to records)
        }

        // CountryConfigResult {countryResources}: the resources whose version is newer than the one held
        http("POST", "config/getCountryConfig") { call ->
            val held = (call.json.getAsJsonArray("configVersion") ?: com.google.gson.JsonArray()).associate {
                val o = it.asJsonObject
                o.get("resourceId").asInt to o.get("version").asInt
            }
            val changed = call.store.party.countryResources.filter { r ->
                val version = (r["version"] as Number).toInt()
                held[(r["resourceId"] as Number).toInt()]?.let { it < version } ?: true
            }
            mapOf("countryResources" to changed)
        }
    }

    private fun registerFamilies(server: StandInServer) = with(server) {
        // CreateFamilyResult {success, family_id}; a user already in a family cannot make another
        http("POST", "v1/family/create_family") { call ->
            val state = call.store.party
            if (familyOf(state, call.uid) != null) throw ApiFailure(500, "already in a family")
            val family = Family(call.store.nextId(), call.uid).also { it.members.add(call.uid) }
            edit(family, call)
            state.families[family.id] = family
            mapOf("success" to true, "family_id" to family.id)
        }

        http("POST", "v1/family/update_family") { call ->
            val family = call.store.party.families[call.long("family_id")]?.takeIf { it.owner == call.uid }
                ?: throw ApiFailure(500, "not the family's owner")
            edit(family, call)
            mapOf("success" to true, "family_id" to family.id)
        }

        // the caller's family invites uid
        http("POST", "v1/family/invite_family_event") { call ->
            val family = familyOf(call.store.party, call.uid) ?: throw ApiFailure(500, "not in a family")
            val uid = call.long("uid")
            call.store.user(uid)
            if (uid in family.members) throw ApiFailure(500, "already a member")
            family.invited[uid] = System.currentTimeMillis()
            // the invitation card in their chat (MessageBody type 8: the family's name, avatar and id)
            MessageCalls.post(call, uid, gson.toJson(mapOf("type" to 8, "content" to family.name, "imageUrl" to family.avatarUrl, "invitationId" to family.id)))
            null
        }

        http("POST", "v1/family/get_my_family_card") { call -> familyOf(call.store.party, call.uid)?.let { card(call.store, it) } }
        // a user with no family: the card offers the viewer's family's invite (any member invites, as invite_family_event
        // lets), or tells a viewer with none that the user has joined no family
        http("POST", "v1/family/get_other_family_card") { call ->
            familyOf(call.store.party, call.long("uid"))?.let { card(call.store, it) }
                ?: (familyOf(call.store.party, call.uid) != null).let { mapOf("invite_button_show" to it, "apply_page_button_show" to !it) }
        }
        http("POST", "v1/family/get_family_base_info") { call ->
            call.store.party.families[call.long("family_id")]?.let { card(call.store, it) }
                ?: throw ApiFailure(500, "no such family")
        }
    }

    private fun registerRoulette(server: StandInServer) = with(server) {
        // RouletteGameInfo: the round of the room, its jackpot and players
        http("GET", "superwinner/getSuperWinnerInfo") { call ->
            val store = call.store
            val state = store.party
            val round = state.roulettes[call.long("roomid")]
            val bets = round?.bets ?: emptyMap()
            mapOf("allowedBet" to (bets.size < state.rouletteLimit), "bonusPool" to bets.values.sum(),
                "configInfo" to mapOf("limitNum" to state.rouletteLimit, "officialRebate" to state.rouletteOfficialRebate,
                    "ownerRebate" to state.rouletteOwnerRebate),
                "inProgress" to false, "leftTime" to 0, "playerCount" to bets.size,
                "playerInfoList" to bets.map { (uid, coins) ->
                    val user = store.users[uid]
                    mapOf("avatar" to (user?.url ?: ""), "coins" to coins, "isLoser" to false, "name" to (user?.name ?: ""), "uid" to uid)
                },
                "uid" to (store.rooms[call.long("roomid")]?.owner ?: 0L), "winRate" to (if (bets.isEmpty()) 0 else 100 / bets.size), "isShow" to true)
        }

        http("POST", "superwinner/betting") { call ->
            val store = call.store
            val roomId = call.long("roomid")
            store.rooms[roomId] ?: throw ApiFailure(500, "no such room")
            val amount = call.int("betAmount")
            if (amount <= 0) throw ApiFailure(500, "bad bet")
            val round = store.party.roulettes.getOrPut(roomId) { Roulette(roomId) }
            if (call.uid in round.bets) throw ApiFailure(500, "already in the round")
            if (round.bets.size >= store.party.rouletteLimit) throw ApiFailure(500, "the round is full")
            store.addCoins(call.uid, -amount.toLong())
            round.bets[call.uid] = amount
            if (round.bets.size == store.party.rouletteLimit) playRoulette(call, round)
            null
        }
    }

    /** A full round plays at once: one better wins the jackpot less the rebates, the room owner gets the owner's rebate. */
    private fun playRoulette(call: Call, round: Roulette) {
        val store = call.store
        val room = store.rooms[round.roomId]!!
        val pot = round.bets.values.sum()
        val ownerRebate = (pot * store.party.rouletteOwnerRebate).toInt()
        val prize = pot - ownerRebate - (pot * store.party.rouletteOfficialRebate).toInt()
        val winner = round.bets.keys.random()
        store.addCoins(winner, prize.toLong())
        store.addCoins(room.owner, ownerRebate.toLong())
        store.party.roulettes.remove(round.roomId)
        val user = store.users[winner]
        // RouletteWinnerResultNotify, type 2: a win
        call.socket.push(room.members + round.bets.keys, "SUPER_WINNER_RESULT_NOTIFY", mapOf("seqId" to System.currentTimeMillis(),
            "type" to 2, "uid" to winner, "avatar" to (user?.url ?: ""), "name" to (user?.name ?: ""), "coins" to prize))
    }

    /** Room games (com.calviren.misu.room.sud.SudGameApi): a start takes the cost from each player and leaves each a record. */
    private fun registerGames(server: StandInServer) = with(server) {
        http("POST", "v1/game/ready") { call ->
            call.store.rooms[call.long("room_id")] ?: throw ApiFailure(500, "no such room")
            null
        }
        // the players are people and robots (both users of the store); each stakes the cost, only people pay (the
        // robots' stakes are the operator's) and get records
        http("POST", "v1/game/start") { call ->
            val store = call.store
            store.rooms[call.long("room_id")] ?: throw ApiFailure(500, "no such room")
            val cost = call.int("cost")
            val players = call.longs("uids")
            val pot = cost * players.size
            val fee = (pot * store.party.gameFee).toInt()
            val winner = players.randomOrNull()
            for (uid in players.filter { it in store.users && it !in store.robots }) {
                val won = uid == winner
                store.addCoins(uid, (if (won) pot - fee - cost else -cost).toLong())
                store.party.gameRecords.getOrPut(uid) { ArrayList() }.add(mapOf("uid" to uid, "cost" to cost,
                    "reward" to (if (won) pot - fee else 0), "fee" to (if (won) fee else 0), "ts" to store.now() / 1000))
            }
            null
        }
        // RoomGameRecordResponse {list, total}: the caller's records, newest first, a page at a time
        http("POST", "v1/game/records") { call ->
            val records = call.store.party.gameRecords[call.uid].orEmpty().reversed()
            val size = call.int("page_size").coerceAtLeast(1)
            mapOf("list" to records.drop((call.int("page").coerceAtLeast(1) - 1) * size).take(size), "total" to records.size)
        }
    }

    private fun familyOf(state: PartyState, uid: Long): Family? = state.families.values.firstOrNull { uid in it.members }

    private fun edit(family: Family, call: Call) {
        family.name = call.str("name").ifEmpty { throw ApiFailure(500, "no family name") }
        family.tag = call.str("tag")
        family.notice = call.param("notice")
        family.avatarUrl = call.str("avatar_url")
        family.joinReview = call.bool("is_join_review")
    }

    /** FamilyInfo of an existing family, which the card shows (its invite and apply flags are for a user with no family). */
    private fun card(store: Store, family: Family): Map<String, Any?> = mapOf(
        "family_id" to family.id, "name" to family.name, "tag" to family.tag, "avatar_url" to family.avatarUrl,
        "notice" to family.notice, "member_num" to family.members.size, "max_member_num" to store.party.maxFamilyMembers,
        "is_join_review" to family.joinReview,
    )

    private fun active(store: Store, roomId: Long): List<RedPacket> = store.party.redPackets.values.filter {
        expire(store, it)
        it.roomId == roomId && it.refunded == 0 && it.grabs.size < it.grabNum
    }

    /** A packet past its lifetime gives what is left back to its sender, once. */
    private fun expire(store: Store, packet: RedPacket) {
        if (packet.refunded > 0 || System.currentTimeMillis() - packet.time < store.party.redPacketTtlMs) return
        val left = packet.coinValue - packet.grabs.values.sumOf { it.second }
        if (left > 0 && packet.grabs.size < packet.grabNum) {
            packet.refunded = left
            store.addCoins(packet.sender, left.toLong())
        }
    }

    /** RedPacketInfo (com.calviren.misu.game.data); isMeOpen for [uid]. */
    private fun info(store: Store, packet: RedPacket, uid: Long): Map<String, Any> {
        val sender = store.users[packet.sender]
        return mapOf("redPacketId" to packet.id, "sender" to packet.sender, "maxGrabNum" to packet.grabNum,
            "grabedNum" to packet.grabs.size, "coinValue" to packet.coinValue,
            "coinGrabedValue" to packet.grabs.values.sumOf { it.second }, "redPacketTime" to packet.time,
            "senderNick" to (sender?.name ?: ""), "senderUrlImg" to (sender?.url ?: ""), "isMeOpen" to (uid in packet.grabs))
    }

    /** RedPacketGrabRecord; the best grab is the largest share so far (the first of equals). */
    private fun record(packet: RedPacket, uid: Long): Map<String, Any> {
        val (grabId, coins, time) = packet.grabs.getValue(uid)
        val best = packet.grabs.maxByOrNull { it.value.second }?.key == uid
        return mapOf("redPacketId" to packet.id, "grabId" to grabId, "grabUid" to uid, "grabCoin" to coins.toString(),
            "grabTime" to time, "bestGrab" to best, "redPacketSender" to packet.sender)
    }

    private fun squareActivity(store: Store, id: Long): Map<String, Any?> =
        store.party.squareActivities.firstOrNull { (it["activityId"] as Number).toLong() == id } ?: throw ApiFailure(500, "no such activity")

    private fun ownActivity(call: Call, id: Long): Map<String, Any?> =
        squareActivity(call.store, id).also { if (it["createrUid"] != call.uid) throw ApiFailure(500, "not the creator") }

    private fun replaceActivity(store: Store, activity: Map<String, Any?>, vararg changes: Pair<String, Any?>) {
        val list = store.party.squareActivities
        list[list.indexOf(activity)] = activity + changes
    }

    /** An activity as the caller sees it: whether they subscribed, and how many did. */
    private fun squareView(call: Call, activity: Map<String, Any?>): Map<String, Any?> {
        val subscribers = call.store.party.subscribers[(activity["activityId"] as Number).toLong()].orEmpty()
        return activity + mapOf("subscribed" to (call.uid in subscribers), "numSubscribed" to subscribers.size)
    }
}