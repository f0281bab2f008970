/*
 * The stand-in server's search call (app.search.api.SearchApi): the users and rooms whose short id
 * is one of the ids searched for.
 */
package server

object SearchCalls {
    fun register(server: StandInServer) = with(server) {
        // SearchUserAndRoomRequest {searchIds, seqid} -> SearchUserAndRoomResult {users, rooms}
        http("POST", "user/searchUserAndRoom") { call ->
            val store = call.store
            val ids = call.longs("searchIds").toSet()
            mapOf(
                "users" to store.users.values.filter { it.sid in ids }.map { store.userInfo(it.uid) },
                "rooms" to store.rooms.values.filter { it.sid in ids }.map { store.roomInfo(it) },
            )
        }
    }
}
