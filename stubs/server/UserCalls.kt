/*
 * The stand-in server's user calls (app.user.api.UserApi, app.follow.api.FollowApi, UserVisitApi,
 * CountryApi): profiles, follows and fans, blacklists, home-page visits and photos, worn badges
 * (Store.badgeCatalog, ownedBadges, badges), cp partners (Store.couples), lovers (Store.lovers) and the
 * device type the app reports for the invite rebate (Store.userTypes) and the rebate claimed with an invitation code
 * (Store.inviteRebates).
 */
package server

import com.google.gson.JsonObject

object UserCalls {
    fun register(server: StandInServer) = with(server) {
        http("GET", "user/getUserInfoByUid/{uid}") { call -> call.store.userInfo(call.long("uid")) }
        http("GET", "user/getUserInfoByShortId/{shortId}") { call -> call.store.userInfo(bySid(call.store, call.long("shortId"))) }
        http("GET", "user/getUserInfoByGoodOrShortId/{id}") { call -> call.store.userInfo(bySid(call.store, call.long("id"))) }
        http("GET", "user/getUserInfoListByUid") { call ->
            call.longs("ids").filter { it in call.store.users }.map { mapOf("uid" to it, "userInfo" to call.store.userInfo(it)) }
        }

        // the profile fields the body carries replace the stored ones
        http("POST", "user/updateUserInfo") { call ->
            val u = call.user
            val body = call.json
            body.string("name")?.let { u.name = it }
            body.string("url")?.let { u.url = it }
            body.string("profile")?.let { u.profile = it }
            body.string("country")?.let { u.country = it }
            body.string("photoWall")?.let { u.photoWall = it }
            body.string("birthday")?.toLongOrNull()?.let { u.birthday = it }
            body.string("gender")?.toIntOrNull()?.let { u.gender = it }
            (body.get("extraInfo") as? JsonObject)?.let { extra -> u.extraInfo = extra.entrySet().associate { it.key to it.value.asString } }
            call.store.userInfo(u.uid)
        }

        // {seqId, userCountry: uid -> UserCountryInfo}: the country the user holds (no region, flag or language is kept)
        http("GET", "country/get") { call ->
            val countries = call.longs("uids").filter { it in call.store.users }
                .associateWith { mapOf("country" to call.store.user(it).country, "region" to "", "countryFlag" to "", "lang" to "") }
            mapOf("seqId" to call.long("seqid"), "userCountry" to countries)
        }

        // the Me page's tool grid as the operator configured it (Store.mePageTools); none set: the app keeps its own tools
        http("POST", "v1/config/me_page") { call -> call.store.mePageTools }

        // {seqId, uid2Room: uid -> room the user is in}
        http("GET", "room/userinroom") { call ->
            val rooms = call.longs("uids").mapNotNull { uid -> call.store.roomWith(uid)?.let { uid to it.roomId } }.toMap()
            mapOf("seqId" to call.long("seqId"), "uid2Room" to rooms)
        }

        // follows: FollowUserRequest {followType: 1 follow, 0 unfollow; uid}
        http("POST", "user/follow") { call ->
            val store = call.store
            val me = call.uid
            val other = call.long("uid").also { store.user(it) }
            if (call.int("followType") == 1) {
                if (store.blacklists[other]?.containsKey(me) == true) throw ApiFailure(539, "blacklisted")
                if (store.following.getOrPut(me) { LinkedHashMap() }.putIfAbsent(other, store.now()) == null) {
                    store.newFans.getOrPut(other) { LinkedHashSet() }.add(me)
                }
            } else {
                store.following[me]?.remove(other)
                store.newFans[other]?.remove(me)
            }
            for (uid in listOf(me, other)) call.socket.push(uid, "FOLLOW_INFO_NOTIFY", followCount(store, uid))
            null
        }
        http("GET", "user/getFollowings") { call ->
            val owner = call.long("buid").takeIf { it != 0L } ?: call.uid
            call.store.following[owner].orEmpty().entries.reversed().map { (uid, since) -> call.store.followUser(uid, since, owner) }
        }
        http("GET", "user/getFans") { call ->
            val store = call.store
            val owner = call.long("buid").takeIf { it != 0L } ?: call.uid
            val fans = store.fansOf(owner).map { store.followUser(it, store.following.getValue(it).getValue(owner), owner) }
            if (owner == call.uid) store.newFans.remove(owner)
            fans.sortedByDescending { it["ts"] as Long }
        }
        http("GET", "user/getFollowCount") { call ->
            followCount(call.store, call.long("buid").takeIf { it != 0L } ?: call.uid)
        }
        http("GET", "user/showNewFans") { call -> call.store.newFans[call.uid].orEmpty().isNotEmpty() }
        http("GET", "user/getUserRelationShip/{bUid}") { call ->
            val other = call.long("bUid")
            mapOf("followed" to call.store.isFollowing(call.uid, other), "toBeFollowed" to call.store.isFollowing(other, call.uid))
        }

        // blacklist: a blacklisted user no longer follows the owner and cannot follow again
        http("POST", "user/addBlacklist/{blacklistUid}") { call ->
            val other = call.long("blacklistUid").also { call.store.user(it) }
            call.store.blacklists.getOrPut(call.uid) { LinkedHashMap() }[other] = call.store.now()
            call.store.following[other]?.remove(call.uid)
            true
        }
        http("POST", "user/delBlacklist/{blacklistUid}") { call ->
            call.store.blacklists[call.uid]?.remove(call.long("blacklistUid")) != null
        }
        http("GET", "user/checkIsBlacklist/{blacklistUid}") { call ->
            call.store.blacklists[call.uid]?.containsKey(call.long("blacklistUid")) == true
        }
        http("GET", "user/getBlacklists") { call ->
            call.store.blacklists[call.uid].orEmpty().keys.map { uid ->
                val u = call.store.user(uid)
                mapOf("uid" to uid, "name" to u.name, "url" to u.url)
            }
        }

        // visits of a user's home page
        http("GET", "user/visitUserHome") { call ->
            val host = call.long("uid").also { call.store.user(it) }
            if (host != call.uid) call.store.visits.getOrPut(host) { LinkedHashMap() }.apply { remove(call.uid); put(call.uid, call.store.now()) }
            null
        }
        http("GET", "user/getUnreadVisitCount") { call ->
            val seen = call.store.visitsSeenAt[call.uid] ?: 0L
            call.store.visits[call.uid].orEmpty().values.count { it > seen }.toLong()
        }
        // UserVisitInfo list, newest first, pages from 1; looking at it marks the visits read
        http("GET", "user/getVisitList") { call ->
            val store = call.store
            val seen = store.visitsSeenAt[call.uid] ?: 0L
            val size = call.int("pageNum").takeIf { it > 0 } ?: 20
            val page = store.visits[call.uid].orEmpty().entries.reversed().drop((call.int("pageIndex").coerceAtLeast(1) - 1) * size).take(size)
            store.visitsSeenAt[call.uid] = store.now()
            page.map { (uid, time) ->
                val u = store.user(uid)
                mapOf(
                    "uid" to uid, "url" to u.url, "name" to u.name, "gender" to u.gender, "level" to u.level,
                    "vipLevel" to u.vipLevel, "svipLevel" to u.svipLevel, "read" to (time <= seen),
                    "onlineSign" to if (uid in store.online) 1 else 0, "tm" to time,
                )
            }
        }

        // photos: UploadPhotoRequest {md5, s3} -> {id}; PhotoListResult {list: PhotoData, total}
        http("POST", "v1/image/upload") { call ->
            val id = call.store.nextId()
            call.store.photos.getOrPut(call.uid) { LinkedHashMap() }[id] = mapOf(
                "md5" to call.str("md5"), "s3" to call.str("s3"), "uid" to call.uid, "upload_time" to call.store.now(),
                "id" to id, "user_name" to call.user.name,
            )
            mapOf("id" to id)
        }
        http("POST", "v1/image/list") { call ->
            val all = call.store.photos[call.long("uid").takeIf { it != 0L } ?: call.uid].orEmpty().values.reversed()
            val size = call.int("size").takeIf { it > 0 } ?: all.size.coerceAtLeast(1)
            val page = call.int("page").coerceAtLeast(1)
            mapOf("list" to all.drop((page - 1) * size).take(size), "total" to all.size)
        }
        // LatestPhotoRequest {count}: the newest photos of the caller's cp partners (the home-screen widgets)
        http("POST", "v1/image/cp_list") { call ->
            val partners = call.store.couples[call.uid].orEmpty().keys
            val all = partners.flatMap { call.store.photos[it].orEmpty().values }.sortedByDescending { it["upload_time"] as Long }
            mapOf("list" to all.take(call.int("count").coerceAtLeast(0)), "total" to all.size)
        }
        http("POST", "v1/image/del") { call ->
            call.longs("ids").forEach { call.store.photos[call.uid]?.remove(it) }
            null
        }

        // interest tags: UserLabelResult {labelClasses: the operator's classes, each with the labels the user picked}
        http("GET", "config/getUserLabelConfig") { call -> labelResult(call.store, call.long("targetUid").takeIf { it != 0L } ?: call.uid) }
        // UserLabelRequest {labels: class id -> label ids}; a class missing from the request keeps nothing
        http("POST", "config/setUserLabel") { call ->
            val picked = call.json.getAsJsonObject("labels")?.entrySet().orEmpty()
                .associate { (id, ids) -> id.toLong() to ids.asJsonArray.map { it.asLong } }
            call.store.userLabels[call.uid] = LinkedHashMap(picked)
            labelResult(call.store, call.uid)
        }

        // badges (queryUid, else the caller's): the worn ones in slot order; BadgeListResult pages of the catalog, or of those owned
        http("GET", "goods/getUserBadgeList") { call ->
            val uid = call.long("queryUid").takeIf { it != 0L } ?: call.uid
            call.store.badges[uid].orEmpty().mapNotNull { id -> badgeList(call.store, uid).firstOrNull { it["badgeId"] == id } }
        }
        http("GET", "goods/getBadgeList") { call ->
            val uid = call.long("queryUid").takeIf { it != 0L } ?: call.uid
            badgePage(call.store, uid, badgeList(call.store, uid), call.int("pageNo").coerceAtLeast(1), call.int("pageSize").takeIf { it > 0 } ?: 20)
        }
        http("GET", "goods/getUserOwnBadgeList") { call ->
            val uid = call.long("queryUid").takeIf { it != 0L } ?: call.uid
            val owned = badgeList(call.store, uid).filter { it["ifHave"] == true }
            badgePage(call.store, uid, owned, 1, owned.size.coerceAtLeast(1))
        }
        // a bare array of {badgeId, sort}: the caller wears the badges they have, in slot order (up to five)
        http("POST", "goods/updateUserBadge") { call ->
            val owned = call.store.ownedBadges[call.uid].orEmpty()
            val picked = (call.body as? com.google.gson.JsonArray ?: throw ApiFailure(500, "no badges")).map { it.asJsonObject }
            if (picked.any { it.get("badgeId").asLong !in owned }) throw ApiFailure(500, "badge not owned")
            call.store.badges[call.uid] = picked.sortedBy { it.get("sort").asInt }.map { it.get("badgeId").asLong }.take(5)
            true
        }
        // CoupleDataResult {lover, couple}: the caller's (or, visiting, the asked user's) lover and cp partners
        http("POST", "v1/couple/get_master_cp_info") { call -> coupleResult(call.store, call.uid, call.uid) }
        http("POST", "v1/couple/get_visitor_cp_info") { call -> coupleResult(call.store, call.json.get("uid")?.asLong ?: 0L, call.uid) }

        // the kind of user the app found itself on (ShareUserType: 1 emulator or virtual app, 2 ad-bought install), kept per user
        http("POST", "user/reportUserType/{userType}") { call -> call.store.userTypes[call.uid] = call.int("userType"); null }
        // the invitation code the caller was invited with, kept as their invite rebate's claim
        http("POST", "user/userInviteRebate/{code}") { call -> call.store.inviteRebates[call.uid] = call.str("code"); null }

        // per-user settings: UserConfigResult {configs: id -> value, ts}
        http("POST", "config/updateCommonConfig") { call ->
            val configs = call.store.userConfigs.getOrPut(call.uid) { HashMap() }
            configs[call.int("configId")] = call.str("configValue")
            mapOf("configs" to configs, "ts" to call.store.now())
        }
        http("GET", "config/getUserCommonConfig") { call ->
            val configs = call.store.userConfigs[call.long("uid")].orEmpty()
            val wanted = call.longs("configs").map { it.toInt() }
            mapOf("configs" to configs.filterKeys { wanted.isEmpty() || it in wanted }, "ts" to call.store.now())
        }
    }

    /** FollowCountInfo: followerNum is how many the user follows, followedNum how many follow the user. */
    fun followCount(store: Store, uid: Long): Map<String, Any> =
        mapOf("followerNum" to store.following[uid].orEmpty().size, "followedNum" to store.fansOf(uid).size)

    /** The catalog by sort, as [uid] has it: ifHave for the badges owned, isWear for those worn. */
    private fun badgeList(store: Store, uid: Long): List<Map<String, Any?>> = store.badgeCatalog
        .sortedBy { (it["sort"] as? Number)?.toInt() ?: 0 }
        .map { val id = (it["badgeId"] as Number).toLong()
            it + mapOf("badgeId" to id, "ifHave" to (id in store.ownedBadges[uid].orEmpty()), "isWear" to (id in store.badges[uid].orEmpty()),
                "isChoose" to false, "isEditMode" to false) }

    private fun badgePage(store: Store, uid: Long, list: List<Map<String, Any?>>, page: Int, size: Int): Map<String, Any> = mapOf(
        "badgeInfoList" to list.drop((page - 1) * size).take(size), "hadCount" to store.ownedBadges[uid].orEmpty().size, "isEnd" to (page * size >= list.size))

    /** LoverData of the user's lover (cp_user_infos both of the pair; none while Store.lovers has none) and CoupleData of each cp partner. */
    private fun coupleResult(store: Store, uid: Long, caller: Long): Map<String, Any> {
        fun info(id: Long) = store.user(id).let { mapOf("uid" to id, "sid" to it.sid, "user_name" to it.name, "url" to it.url, "frame" to "") }
        val partners = store.couples[uid].orEmpty()
        val days = { since: Long -> (store.now() - since) / 86_400_000L }
        val lover = store.lovers[uid]?.let { partner ->
            val since = partners[partner] ?: store.now()
            mapOf("cp_id" to since, "cp_lv" to 0, "cp_exp" to 0, "cp_day" to days(since), "cp_user_infos" to listOf(info(uid), info(partner)))
        } ?: mapOf("cp_id" to 0, "cp_lv" to 0, "cp_exp" to 0, "cp_day" to 0, "cp_user_infos" to emptyList<Any>())
        return mapOf("lover" to lover, "couple" to partners.map { (partner, since) ->
            info(partner) + mapOf("cp_exp" to 0, "cp_day" to days(since), "can_lover" to (store.lovers[uid] == null && store.lovers[partner] == null),
                "is_block" to (store.blacklists[caller]?.containsKey(partner) == true))
        })
    }

    private fun labelResult(store: Store, uid: Long): Map<String, Any> = mapOf(
        "labelClasses" to store.labelClasses.map { labelClass ->
            val id = (labelClass["labelTypeId"] as Number).toLong()
            labelClass + ("labelSelected" to store.userLabels[uid]?.get(id).orEmpty())
        },
    )

    private fun bySid(store: Store, sid: Long): Long =
        store.users.values.firstOrNull { it.sid == sid }?.uid ?: throw ApiFailure(500, "no such user")

    private fun JsonObject.string(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
}
