/*
 * The stand-in server's level, VIP and in-room rank calls (app.level.api.LevelApi,
 * app.rank.api.RankApi). A user's level is the number of the operator's thresholds (Store.levelExps)
 * their experience reaches; experience comes from the actions Store.expRewards pays for, and a level
 * reached is pushed to the user (URI_LEVEL_UP_NOTIFY). The VIP and
 * SVIP configs are the operator's. A room's rank counts the coin value of the gifts given in it; the
 * leaderboards count it for senders, receivers and the rooms' owners alike.
 */
package server

object LevelCalls {
    fun register(server: StandInServer) = with(server) {
        // UserLevelInfo {exp, level, nextLevel, nextLevelExp, uid, currLevelExp}
        http("GET", "user/getLevel") { call -> levelInfo(call.store, call.long("uid").takeIf { it != 0L } ?: call.uid) }
        http("GET", "user/userExpAdd") { call ->
            val store = call.store
            val reward = store.expRewards[call.int("type")] ?: throw ApiFailure(500, "no such exp type")
            val before = store.levelExps.count { it <= (store.levelExp[call.uid] ?: 0) }
            store.levelExp.merge(call.uid, reward, Int::plus)
            levelInfo(store, call.uid).also {
                // a level crossed is pushed to the user (ServerLevelUpgradeNotify)
                if (it["level"] != before) call.socket.push(call.uid, "URI_LEVEL_UP_NOTIFY",
                    mapOf("seqid" to store.nextId(), "uid" to call.uid, "preLevel" to before, "crrLevel" to it["level"]))
            }
        }
        // GetVipConfigResult {seqid, vipConfigs}; the SVIP list as {configs}
        http("POST", "config/getVipConfig") { call -> mapOf("seqid" to call.long("seqid"), "vipConfigs" to call.store.vipConfigs) }
        http("GET", "config/getSvipConfig") { call -> mapOf("configs" to call.store.svipConfigs) }
        // VipConfig of one level: the operator's, or none when it set none for that level
        http("POST", "config/getOneVipConfigByLevel") { call -> call.store.vipConfigs.firstOrNull { (it["vipLevel"] as? Number)?.toInt() == call.int("vipLevel") } }

        // RankListResult: the gift senders (type 1), receivers (type 2) or rooms, by owner (type 0), by
        // the coin value of the gifts of this day (time 0), week (1) or month (2); range 1 keeps the
        // caller's country
        http("POST", "rankboard/get") { call ->
            val store = call.store
            val board = call.json.getAsJsonObject("boardInfo")
            val type = board?.get("type")?.asInt ?: 0
            val days = when (board?.get("time")?.asInt) { 1 -> 7; 2 -> 30; else -> 1 }
            val since = store.now() - days * 24 * 3600_000L
            val scores = HashMap<Long, Int>()
            for ((receiver, records) in store.diamondRecords) {
                for (r in records) {
                    if ((r["ts"] as Long) < since || r["type"] == 0) continue // an exchange's record (type 0) is no gift
                    val uid = when (type) { 1 -> r["source"] as Long; 2 -> receiver; else -> store.rooms[r["roomId"]]?.owner ?: continue }
                    scores.merge(uid, r["amount"] as Int, Int::plus)
                }
            }
            val local = board?.get("range")?.asInt == 1
            val rows = scores.entries.filter { !local || store.user(it.key).country == call.user.country }
                .sortedByDescending { it.value }.map { mapOf("uid" to it.key, "rankScore" to it.value, "countryFlag" to store.user(it.key).country) }
            mapOf(
                "boardInfo" to board, "boardRankInfos" to rows, "scoreType" to 0,
                "userRankInfo" to (rows.firstOrNull { it["uid"] == call.uid } ?: mapOf("uid" to call.uid, "rankScore" to 0)),
            )
        }

        // RoomRankListResult: senders (type 1) or receivers (type 2) of the room's gifts in this
        // day (cycle 1) or the last seven days (cycle 2), by coin value
        http("POST", "v1/rank/in_room_rank_list") { call ->
            val store = call.store
            val roomId = call.long("room_id")
            val since = store.now() - (if (call.int("cycle") == 2) 7 else 1) * 24 * 3600_000L
            val scores = HashMap<Long, Long>()
            for ((receiver, records) in store.diamondRecords) {
                for (r in records) {
                    if (r["roomId"] != roomId || (r["ts"] as Long) < since) continue
                    val uid = if (call.int("type") == 2) receiver else r["source"] as Long
                    scores.merge(uid, (r["amount"] as Int).toLong(), Long::plus)
                }
            }
            val ranked = scores.entries.sortedByDescending { it.value }.mapIndexed { i, (uid, score) ->
                mapOf("rank" to i + 1, "score" to score, "userinfo" to store.userInfo(uid))
            }
            mapOf(
                "rank_info_list" to ranked, "seqid" to call.long("seqid"), "score_type" to 0,
                "user_rank_info" to (ranked.firstOrNull { (it["userinfo"] as Map<*, *>)["uid"] == call.uid }
                    ?: mapOf("rank" to 0, "score" to 0L, "userinfo" to store.userInfo(call.uid))),
            )
        }
    }

    private fun levelInfo(store: Store, uid: Long): Map<String, Any> {
        val exp = store.levelExp[uid] ?: 0
        val level = store.levelExps.count { it <= exp }
        store.user(uid).level = level
        return mapOf(
            "uid" to uid, "exp" to exp, "level" to level, "nextLevel" to level + 1,
            "nextLevelExp" to (store.levelExps.getOrNull(level) ?: exp), "currLevelExp" to (store.levelExps.getOrNull(level - 1) ?: 0),
        )
    }
}
