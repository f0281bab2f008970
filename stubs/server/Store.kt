/*
 * The stand-in server's memory (see StandInServer): accounts and sessions, users, follows, rooms
 * with their members and seats, wallets, gifts, goods, messages and stored objects. It holds only
 * what the app (or, for catalogues such as gifts and recharge products, the operator) put in.
 * Handlers run one at a time under the Store's lock.
 */
package server

import app.url.UrlConstants
import java.net.URI
import java.security.SecureRandom
import java.util.UUID

class User(val uid: Long, val sid: Long, val registeredAt: Long) {
    var name = ""
    var url = ""
    var birthday = 0L
    /** Gender.NO_INIT (-1) until the profile is filled in after the first sign-in. */
    var gender = -1
    var profile = ""
    var country = ""
    var photoWall = ""
    var extraInfo: Map<String, String>? = null
    var displayLanguage = ""
    var contentLanguage = ""
    var level = 0
    var vipLevel = 0
    var svipLevel = 0
    /** A coin seller, as the operator makes one. */
    var currencySeller = false
}

class Session(val token: String, val refreshToken: String, val uid: Long, val expiresAt: Long, val deviceId: String = "")

class Seat(var uid: Long = 0, var status: Int = 0, var ts: Long = 0)

class Room(val roomId: Long, val owner: Long, val sid: Long) {
    var name = ""
    var picurl = ""
    var notice = ""
    var password: String? = null
    var type = 0
    var scene = 0
    var coins = 0
    var micStatus = 0
    var micNum = 9
    var chatOpen = true
    /** Seats kept for VIP users (config/updateVipMicConfig). */
    var vipMic = false
    val adminIds = LinkedHashSet<Long>()
    val hostIds = LinkedHashSet<Long>()
    /** Users in the room now, in the order they joined. */
    val members = LinkedHashSet<Long>()
    /** Everyone who joined today, for the room's "dau". */
    val visitors = HashSet<Long>()
    val kicked = LinkedHashMap<Long, Long>()
    val blacklist = LinkedHashMap<Long, Long>()
    val seats = sortedMapOf<Int, Seat>()
    var micVersion = 0L
    val waitList = ArrayList<Triple<Long, Long, Int>>()
    val wrongPasswords = HashMap<Long, Int>()
    /** Users the managers silenced in the room's chat. */
    val muted = HashSet<Long>()
    var onlineVersion = 0L
    /** Users invited to a seat and not yet answered: uid -> seat. */
    val invited = HashMap<Long, Int>()
    /** Users who reported sharing the room (user/share), in order. */
    val sharedBy = ArrayList<Long>()
}

/** A tab of the gift panel; the gifts the operator puts in one tab show on its pages. */
class GiftTab(val id: Long, val name: String, val sort: Int, val display: Boolean = true)

class Gift(val id: Long, val name: String, val price: Int, val iconUrl: String = "", val type: Int = 0, val tab: GiftTab? = null, val vipType: Int = 0) {
    var version = 1L
}

/** A recharge product; productType "coin" (coins) or "vip". */
class Product(val innerProductId: Int, val skuId: String, val coin: Int, val channelId: String = "google", val productType: String = "coin")

class Goods(val id: Long, val goodsType: Int, val goldCoins: Int, val validPeriod: Long, val url: String = "", val previewUrl: String = "")

/** A diamond-to-coin exchange the operator offers: diamonds in, coins out plus bonus coins. */
class Exchange(val id: Long, val diamondNum: Int, val goldNum: Int, val giftCoins: Int = 0)

class Owned(val goodsId: Long, var expireAt: Long, var using: Boolean = false)

class Message(val messageId: Long, val sender: Long, val body: String, val time: Long)

class Store {
    private val random = SecureRandom()
    var tokenTtlMs = 7 * 24 * 3600_000L
    /** Milliseconds between the app's socket pings that PING answers with. */
    var pingIntervalMs = 10_000L

    // accounts
    val users = LinkedHashMap<Long, User>()
    val phones = HashMap<String, Long>()
    val passwords = HashMap<Long, String>()
    val thirdParty = HashMap<String, Long>()
    val smsCodes = HashMap<String, String>()
    /** Users the operator banned (AccountCalls' ban), with the reason their app shows. */
    val banned = HashMap<Long, String>()
    /** Each ban's report reason and end (ms), which a refused sign-in answers. */
    val banTerms = HashMap<Long, Pair<String, Long>>()
    val sessions = HashMap<String, Session>()
    private var nextUid = 100_000_000L
    private var nextSid = 100_000L

    // social
    /** uid -> (followed uid -> since). */
    val following = HashMap<Long, LinkedHashMap<Long, Long>>()
    /** uid -> fans not yet seen. */
    val newFans = HashMap<Long, LinkedHashSet<Long>>()
    val blacklists = HashMap<Long, LinkedHashMap<Long, Long>>()
    /** host uid -> (visitor -> last visit), and when the host last looked at the list. */
    val visits = HashMap<Long, LinkedHashMap<Long, Long>>()
    val visitsSeenAt = HashMap<Long, Long>()
    /** uid -> (photo id -> PhotoData). */
    val photos = HashMap<Long, LinkedHashMap<Long, Map<String, Any>>>()
    val userConfigs = HashMap<Long, HashMap<Int, String>>()
    /** The Me page's tools the operator configured (ToolBarData maps: name, type, action, icon), in grid order. */
    val mePageTools = ArrayList<Map<String, Any?>>()
    /** The interest tags the operator offers (UserLabelClass maps: labelTypeId, labelTypeName, labelConfigs), and uid -> (class id -> picked label ids). */
    val labelClasses = ArrayList<Map<String, Any>>()
    val userLabels = HashMap<Long, LinkedHashMap<Long, List<Long>>>()
    /** The badges on offer (BadgeData maps: badgeId, url, previewUrl, badgeName, desc, sort), the ids each user has, and the ids each wears, in slot order. */
    val badgeCatalog = ArrayList<Map<String, Any?>>()
    val ownedBadges = HashMap<Long, MutableSet<Long>>()
    val badges = HashMap<Long, List<Long>>()
    /** uid -> (cp partner uid -> since); both users hold the pair. */
    val couples = HashMap<Long, LinkedHashMap<Long, Long>>()
    /** uid -> the cp partner who is their lover; both users hold it. */
    val lovers = HashMap<Long, Long>()
    /** uid -> the user type the app reported for its device (user/reportUserType) */
    val userTypes = HashMap<Long, Int>()
    /** uid -> the invitation code the user claimed an invite rebate with (user/userInviteRebate) */
    val inviteRebates = HashMap<Long, String>()

    // rooms
    val rooms = LinkedHashMap<Long, Room>()
    private var nextRoomId = 1_000_000L
    private var nextId = 1L

    // wallet, gifts and goods; the catalogues are set by the operator (a test or main)
    val coins = HashMap<Long, Long>()
    val diamonds = HashMap<Long, Long>()
    var currencyVersion = 0L
    val gifts = LinkedHashMap<Long, Gift>()
    /** The lucky gifts' draw: the ratios a send of a lucky gift may win, one drawn at random (0 wins nothing). */
    val luckyRatios = ArrayList<Int>()
    /** The coins a gift send must be worth to raise a headline (GLOBAL_BROADCAST_NOTIFY); 0 raises none. */
    var headlineCoins = 0L
    val products = ArrayList<Product>()
    val exchanges = LinkedHashMap<Long, Exchange>()
    val goods = LinkedHashMap<Long, Goods>()
    val owned = HashMap<Long, LinkedHashMap<Long, Owned>>()
    val bag = HashMap<Long, LinkedHashMap<Long, Int>>()
    /** Special ids the operator sells (id -> GoodIdPrice maps: discountId, price, duration in ms, discount in percent), and the
     *  one each user holds (uid -> id and its expiry). */
    val goodIds = LinkedHashMap<Long, List<Map<String, Long>>>()
    val heldGoodIds = HashMap<Long, Pair<Long, Long>>()
    /** Bag gifts sent (v1/bag/send_gift), oldest first: id, sender, receiver, giftId, num, ts. */
    val bagSends = ArrayList<Map<String, Long>>()
    /** receiver -> (gift -> count). */
    val giftWall = HashMap<Long, LinkedHashMap<Long, Int>>()
    /** sender -> (gift -> count). */
    val sentWall = HashMap<Long, LinkedHashMap<Long, Int>>()
    val orders = LinkedHashMap<String, MutableMap<String, Any>>()
    val usedPurchaseTokens = HashSet<String>()
    val rechargeRecords = HashMap<Long, ArrayList<Map<String, Any>>>()
    val diamondRecords = HashMap<Long, ArrayList<Map<String, Any>>>()
    /** PayerMax, the web pay channel: the pay types the operator opens by country code, and the orders its pay page made (PayerMaxOrderStatus fields, with uid and reported). */
    val payermaxTypes = HashMap<String, List<String>>()
    val payermaxOrders = LinkedHashMap<String, MutableMap<String, Any?>>()

    // levels and VIP (LevelCalls): experience per user; the operator's exp to reach each level
    // (levelExps[i] reaches level i + 1), exp per AddLevelExpType, VipConfig and SvipConfig lists
    val levelExp = HashMap<Long, Int>()
    val levelExps = ArrayList<Int>()
    val expRewards = HashMap<Int, Int>()
    val vipConfigs = ArrayList<Map<String, Any?>>()
    val svipConfigs = ArrayList<Map<String, Any?>>()

    // operation (OperationCalls): the daily sign-in the operator pays (coins, reward picture) and the
    // days each user signed in on (epoch days); the newcomer recharge guide the operator offers
    // (RechargeGuideResult fields less is_pop), or null when there is none
    var signInCoins = 0L
    var signInPic = ""
    val signInDays = HashMap<Long, LinkedHashSet<Long>>()
    var newcomerGuide: Map<String, Any>? = null

    // messages
    val conversations = LinkedHashMap<String, ArrayList<Message>>()
    /** uid -> (session -> last read message id). */
    val readOffsets = HashMap<Long, HashMap<String, Long>>()
    val removedSessions = HashMap<Long, HashSet<String>>()
    /** The official session: uid -> the messages the operator sent the user (cards, images, agency invitations). */
    val officialMessages = HashMap<Long, ArrayList<Message>>()
    /** The misu session: uid -> the messages the misu team sent the user. */
    val misuMessages = HashMap<Long, ArrayList<Message>>()
    /** Random one-to-one chat: the matches a user has and the waits in seconds (the operator's), who waits and who was matched. */
    var matchesPerUser = 0
    var matchWaitSeconds = 0L
    var matchQuerySeconds = 0L
    val matchesUsed = HashMap<Long, Int>()
    /** Waiting users: uid to (matchId, wants a woman). */
    val matchQueue = LinkedHashMap<Long, Pair<Long, Boolean>>()
    /** matchId to the uid it was matched with. */
    val matched = HashMap<Long, Long>()
    /** Official events the operator puts up (OfficialEventsInfo without its status), and when each user last listed them. */
    val events = ArrayList<Map<String, Any?>>()
    val eventsSeenAt = HashMap<Long, Long>()
    /** A host's guidance texts by scene (FromScene), as the operator puts them up. */
    val anchorGuides = HashMap<Long, List<String>>()
    /** A user's anchor type code (AnchorType: 0 none, 1 schedule, 2 no time limit, 3 trade-union manager, 4 new), as the operator sets it. */
    val anchorTypes = HashMap<Long, Long>()
    /** Agencies the operator set up: club id -> (its manager's uid, its name). */
    val clubs = HashMap<Long, Pair<Long, String>>()
    /** Agency members (v1/clubManage/confirm_join): uid -> (club id, when they joined). */
    val clubMembers = HashMap<Long, Pair<Long, Long>>()

    // configuration the operator sets: v1/config/info by type, config/getGlobalConfig by id, languages
    val configInfo = HashMap<String, String>()
    /** By id; the JS host whitelist (7, a JSON array of domains) names the domain of the app's own pages (UrlConstants). */
    val globalConfig = hashMapOf(7 to listOf(gson.toJson(listOf(URI(UrlConstants.mainUrl).host.substringAfter('.')))))
    val languages = ArrayList<Map<String, String>>()
    /** Emotions with a random result (dice and the like): id -> its results. */
    val emotionResults = HashMap<Int, IntRange>()
    /** The seat counts the operator offers a room (mic/getMicNumSetting): seat count -> the user level it needs. */
    val micNumLevels = sortedMapOf<Int, Int>()
    /** The room music the operator offers (musicId -> MusicItem fields, hottest first), and each user's music (uid -> ids, as added). */
    val music = LinkedHashMap<Long, Map<String, Any?>>()
    val myMusic = HashMap<Long, LinkedHashSet<Long>>()
    /** The room emotions the operator offers: resourceId -> EmotionInfo fields (version, type, packageUrl...). */
    val emotions = LinkedHashMap<Int, Map<String, Any?>>()
    /** Users on the gem whitelist. */
    val gemWhitelist = HashSet<Long>()
    /** The room treasure boxes the operator offers (TreasureInfo fields: id, pic, max_progress), and each room's progress on its box. */
    val treasures = ArrayList<Map<String, Any?>>()
    val treasureProgress = HashMap<Long, Int>()
    /** A room's full box waiting to open: room -> when it opens (milliseconds); how long a full box waits (the operator's). */
    val treasureOpens = HashMap<Long, Long>()
    var treasureWaitMillis = 0L
    /** Room modes: each room's combat (state, time span in seconds, end time in milliseconds), the PK invitations a room holds
     *  (inviting room -> its time span, deadline in seconds), and the rooms in a PK (room -> other room). */
    val combats = HashMap<Long, Triple<Int, Long, Long>>()
    val pkInvites = HashMap<Long, LinkedHashMap<Long, Pair<Int, Long>>>()
    val pks = HashMap<Long, Long>()
    /** Each room's calculator (room/roomCal): state, mode, start or end time in milliseconds, time span in seconds. */
    val calculators = HashMap<Long, List<Long>>()
    /** The gift coins counted in a room's running calculator (receiver -> coins) and combat (the red and the
     *  blue team's, receiver -> coins); each PK's red room -> its start and end in milliseconds. */
    val calScores = HashMap<Long, HashMap<Long, Long>>()
    val combatScores = HashMap<Long, List<HashMap<Long, Long>>>()
    val pkTimes = HashMap<Long, Pair<Long, Long>>()
    /** Room levels: the exp (gift coins received in the room) to reach each level (roomLevelExps[i] reaches
     *  level i + 1), and the most exp a room gets in a day. */
    val roomLevelExps = ArrayList<Long>()
    var roomDailyExpLimit = 0L
    /** The operator's robot players, who fill game rooms for quick matches, and how long a match waits (seconds). */
    val robots = LinkedHashSet<Long>()
    var gameMatchSeconds = 0L
    /** The match page's banners the operator set (MatchBannerInfo maps: id, imgUrl, jumpUrl). */
    val matchBanners = ArrayList<Map<String, Any>>()
    /** The game SDK's login codes handed out (v1/game/get_code): code -> uid. */
    val gameCodes = HashMap<String, Long>()

    // object storage: key -> bytes
    val objects = HashMap<String, ByteArray>()
    val uploadGrants = HashMap<String, String>()

    // devices and reports the app sends
    val deviceTokens = HashMap<Long, String>()
    val reports = ArrayList<Pair<String, String>>()

    /** Users with a socket open now (kept by SocketHub). */
    val online = HashSet<Long>()

    fun now(): Long = System.currentTimeMillis()

    fun newToken(): String = UUID.randomUUID().toString().replace("-", "")

    /** Six digits, as an SMS code. */
    fun newCode(): String = (100_000 + random.nextInt(900_000)).toString()

    fun createUser(): User {
        val user = User(++nextUid, ++nextSid, now())
        users[user.uid] = user
        return user
    }

    fun openSession(uid: Long, deviceId: String = ""): Session {
        val session = Session(newToken(), newToken(), uid, now() + tokenTtlMs, deviceId)
        sessions[session.token] = session
        return session
    }

    fun uidOfToken(token: String?): Long? {
        val session = sessions[token ?: return null] ?: return null
        return if (session.expiresAt > now()) session.uid else null
    }

    fun user(uid: Long): User = users[uid] ?: throw ApiFailure(500, "no such user")

    /** A new room: id, short id and the host seat (0) plus micNum - 1 others, all empty. */
    fun createRoom(owner: Long): Room {
        val room = Room(++nextRoomId, owner, nextRoomId)
        for (i in 0 until room.micNum) room.seats[i] = Seat()
        rooms[room.roomId] = room
        return room
    }

    fun room(roomId: Long): Room = rooms[roomId] ?: throw ApiFailure(511, "invalid room id")

    fun roomOf(owner: Long): Room? = rooms.values.firstOrNull { it.owner == owner }

    /** The room [uid] is in now, or null. */
    fun roomWith(uid: Long): Room? = rooms.values.firstOrNull { uid in it.members }

    /** Ids of messages, photos, orders and records. */
    fun nextId(): Long = nextId++

    fun isFollowing(uid: Long, other: Long): Boolean = following[uid]?.containsKey(other) == true

    fun fansOf(uid: Long): List<Long> = following.filterValues { uid in it }.keys.toList()

    // The app's JSON shapes

    /** UserInfo (com.calviren.misu.profile.data.UserInfo). */
    fun userInfo(uid: Long): Map<String, Any?> {
        val u = user(uid)
        return mapOf(
            "uid" to u.uid, "sid" to u.sid, "name" to u.name, "url" to u.url, "birthday" to u.birthday,
            "gender" to u.gender, "extraInfo" to u.extraInfo, "profile" to u.profile, "country" to u.country,
            "flag" to "", "photoWall" to u.photoWall, "isNew" to (u.gender == -1), "role" to 0,
            "level" to u.level, "vipLevel" to u.vipLevel, "svipLevel" to u.svipLevel,
            "onlineSign" to if (uid in online) 1 else 0, "region" to u.country, "currencySeller" to u.currencySeller,
        )
    }

    /** RoomMemberV2 (com.calviren.misu.room.data.RoomMemberV2). */
    fun roomMember(uid: Long): Map<String, Any?> {
        val u = user(uid)
        return mapOf(
            "sid" to u.sid, "uid" to u.uid, "name" to u.name, "url" to u.url, "gender" to u.gender, "role" to 0,
            "level" to u.level, "vipLevel" to u.vipLevel, "svipLevel" to u.svipLevel,
            "onlineSign" to if (uid in online) 1 else 0, "isNew" to (u.gender == -1),
        )
    }

    /** UserFollowingInfo / UserFanInfo (app.follow.data); [since] is when the follow began. */
    fun followUser(uid: Long, since: Long, owner: Long): Map<String, Any?> {
        val u = user(uid)
        return mapOf(
            "ts" to since, "name" to u.name, "uid" to u.uid.toString(), "url" to u.url,
            "roomId" to (roomWith(uid)?.roomId ?: 0L), "level" to u.level, "vipLevel" to u.vipLevel,
            "svipLevel" to u.svipLevel, "gender" to u.gender, "onlineSign" to if (uid in online) 1 else 0,
            "isFriend" to (isFollowing(owner, uid) && isFollowing(uid, owner)),
            "isNew" to if (newFans[owner]?.contains(uid) == true) 1 else 0,
        )
    }

    /** WpRoomInfo (app.room.data.model.WpRoomInfo over app.room.model.RoomInfo). */
    fun roomInfo(room: Room): Map<String, Any?> = mapOf(
        "roomId" to room.roomId, "owner" to room.owner, "name" to room.name, "picurl" to room.picurl,
        "notice" to room.notice, "setPassword" to !room.password.isNullOrEmpty(), "type" to room.type,
        "scene" to room.scene, "adminIds" to room.adminIds.toList(), "hostIds" to room.hostIds.toList(),
        "micStatus" to room.micStatus, "mode" to 0, "roomSid" to room.sid, "coins" to room.coins,
        "micNum" to room.micNum, "persons" to room.members.size.toLong(), "dau" to room.visitors.size.toLong(),
    )

    /** RoomMemberOnlineInfo (app.room.data.model). */
    fun onlineInfo(room: Room): Map<String, Any?> = mapOf(
        "onlinePersons" to room.members.size.toLong(), "ownerInRoom" to if (room.owner in room.members) 1 else 0,
        "onlineInfoVersion" to room.onlineVersion, "dau" to room.visitors.size.toLong(),
    )

    /** MicSeatsNotify (app.room.data.model): the room's seats with their version. */
    fun micSeats(room: Room): Map<String, Any?> = mapOf(
        "roomId" to room.roomId,
        "micInfo" to mapOf(
            "micInfos" to room.seats.mapValues { (_, s) -> mapOf("micUid" to s.uid, "micSeatStatus" to s.status, "ts" to s.ts) },
            "micVersion" to room.micVersion,
        ),
    )

    /** GetUserCurrencyResult (app.wallet.model): coins are currency 0, diamonds 1. */
    fun currency(uid: Long, types: List<Int> = listOf(0, 1)): Map<String, Any?> = mapOf(
        "uid" to uid,
        "currencyInfo" to types.map { type ->
            val value = (if (type == 0) coins[uid] else diamonds[uid]) ?: 0L
            mapOf("currencyType" to type, "currencyValue" to value, "valueVersion" to currencyVersion)
        },
    )

    /** Changes a balance; a debit larger than it fails with CURRENCY_NOT_ENOUGH (518). */
    fun addCoins(uid: Long, amount: Long) {
        val balance = coins[uid] ?: 0L
        if (balance + amount < 0) throw ApiFailure(518, "not enough coins")
        coins[uid] = balance + amount
        currencyVersion++
    }

    fun addDiamonds(uid: Long, amount: Long) {
        val balance = diamonds[uid] ?: 0L
        if (balance + amount < 0) throw ApiFailure(518, "not enough diamonds")
        diamonds[uid] = balance + amount
        currencyVersion++
    }

    /** GiftInfo (com.calviren.misu.gift.data.GiftInfo). */
    fun giftInfo(g: Gift): Map<String, Any?> = mapOf(
        "resourceId" to g.id, "price" to g.price, "type" to g.type, "version" to g.version, "name" to g.name,
        "status" to 0, "iconUrl" to g.iconUrl, "animType" to 0, "level" to 0, "sort" to g.id, "packageUrl" to "",
        "cornerMarkUrl" to "", "instruction" to emptyList<Any>(), "vipType" to g.vipType, "visibleInGiftPanel" to 1,
        "giftTabInfo" to g.tab?.let { mapOf("id" to it.id, "name" to it.name, "sort" to it.sort, "display" to it.display) },
    )

    /** The conversation of two users: "smaller_larger". */
    fun sessionId(a: Long, b: Long): String = "${minOf(a, b)}_${maxOf(a, b)}"
}
