/*
 * The stand-in server's calls of the room modes and extras (room.findme.api.FindMeApi): where the
 * users I follow are, for the room's find-me strip and sheet.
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
    }

    private fun followedInRooms(call: Call): List<Pair<Long, Room>> =
        call.store.following[call.uid].orEmpty().keys.reversed().mapNotNull { uid -> call.store.roomWith(uid)?.let { uid to it } }
}
