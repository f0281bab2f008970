/*
 * The stand-in server's calls of the room modes and extras (room.findme.api.FindMeApi): where the
 * users I follow are, for the room's find-me strip and sheet; the room's themes
 * (app.modules.feature.theme.network.api.ThemeHttpService): the theme goods the room's owner holds,
 * the one in use marked, and switching it.
 */
package server

object RoomModeCalls {
    private const val FIND_ME_PAGE = 20

    fun register(server: StandInServer) = with(server) {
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

    private const val THEME_GOODS = 0
    private const val THEME_PAY = 2

    private fun roomThemes(store: Store, room: Room): List<Owned> = store.owned[room.owner].orEmpty().values
        .filter { store.goods[it.goodsId]?.goodsType == THEME_GOODS && it.expireAt > store.now() }

    private fun followedInRooms(call: Call): List<Pair<Long, Room>> =
        call.store.following[call.uid].orEmpty().keys.reversed().mapNotNull { uid -> call.store.roomWith(uid)?.let { uid to it } }
}
