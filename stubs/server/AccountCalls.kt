/*
 * The stand-in server's account calls (app.account.api.AccountApi, app.settings.account.AccountApi):
 * SMS codes, phone and third-party sign-in (refused to a user the operator banned), passwords and token refresh; joining an agency
 * (app.settings.api.ClubManageApi) and the agency roles and members the profile reads (UserApi). An SMS code is not sent anywhere: it is kept in Store.smsCodes, where a test reads it as a user reads the SMS.
 */
package server

object AccountCalls {
    fun register(server: StandInServer) = with(server) {
        // the x-sign and x-random-code headers are not checked
        http("POST", "account/phone_verify_code_v2") { call ->
            val phone = call.str("phoneNumber").ifEmpty { throw ApiFailure(500, "no phone number") }
            // a number being bound (reasonCode 2, BIND_PHONE) gets 4 digits, as the settings' code screens take;
            // the other reasons keep 6, as sign-in's SMS reader takes
            val code = call.store.newCode()
            call.store.smsCodes[phone] = if (call.int("reasonCode") == 2) code.take(4) else code
            null
        }

        // registered: success; not registered: NOT_REGISTER (503)
        http("GET", "account/check_phone_registered") { call ->
            call.store.phones[call.str("phoneNumber")] ?: throw ApiFailure(503, "not registered")
            null
        }

        // with a code: signs in, registering the number the first time; with a password: signs in
        http("POST", "account/phone_login") { call ->
            val store = call.store
            val phone = call.str("phoneNumber").ifEmpty { throw ApiFailure(500, "no phone number") }
            val code = call.str("loginVerifyCode")
            val uid = if (code.isNotEmpty()) {
                if (store.smsCodes[phone] != code) throw ApiFailure(920, "invalid verify code")
                store.smsCodes.remove(phone)
                store.phones.getOrPut(phone) { store.createUser().also { it.country = call.str("country") }.uid }
            } else {
                val uid = store.phones[phone] ?: throw ApiFailure(503, "not registered")
                if (store.passwords[uid] == null || store.passwords[uid] != call.str("loginPassword")) {
                    throw ApiFailure(922, "wrong password")
                }
                uid
            }
            loginResult(call, uid)
        }

        // third-party sign-in: the provider's token names the account
        http("POST", "account/login") { call ->
            val store = call.store
            val token = call.str("accessToken").ifEmpty { throw ApiFailure(500, "no access token") }
            val key = call.str("thirdType") + ":" + token
            val uid = store.thirdParty.getOrPut(key) { store.createUser().also { it.country = call.str("country") }.uid }
            loginResult(call, uid)
        }

        // sets the password of the signed-in user's number
        http("POST", "account/reset_phone_login_password") { call ->
            val uid = call.store.phones[call.str("phoneNumber")] ?: throw ApiFailure(503, "not registered")
            if (uid != call.uid) throw ApiFailure(500, "not this account")
            call.store.passwords[uid] = call.str("password")
            null
        }

        // a new token for an expired one and its refresh token (the refresh token stays)
        http("POST", "account/refresh_new_token") { call ->
            val store = call.store
            val old = store.sessions[call.str("expiredToken")]
            if (old == null || old.refreshToken != call.str("refreshToken")) throw ApiFailure(500, "cannot refresh")
            store.sessions.remove(old.token)
            val session = Session(store.newToken(), old.refreshToken, old.uid, store.now() + store.tokenTtlMs, old.deviceId)
            store.sessions[session.token] = session
            mapOf("token" to session.token, "tokenExpired" to session.expiresAt)
        }

        // the signed-in user's bindings (app.settings.account.BindStatus): its numbers and third-party accounts
        http("GET", "account/bind_check") { call ->
            val store = call.store
            val uid = call.uid
            store.phones.filterValues { it == uid }.keys.map { mapOf("type" to "phone", "value" to it) } +
                store.thirdParty.filterValues { it == uid }.keys.map { mapOf("type" to it.substringBefore(':'), "value" to it.substringAfter(':')) }
        }

        // the account security steps of app.settings.account.AccountOPRequest, by its state
        // (com.calviren.misu.setting.security.AccountState); refusals in the codes the settings screens read
        // (app.settings.account.PhoneUtils.handleBindResult): 830 a wrong code, 833 a number another account holds
        http("POST", "account/account_op") { call ->
            val store = call.store
            val uid = call.uid
            val phone = call.str("phoneNumber")
            fun checkCode() {
                if (store.smsCodes[phone] == null || store.smsCodes[phone] != call.str("verifyCode")) {
                    throw ApiFailure(830, "invalid verify code")
                }
            }
            fun bind() {
                val owner = store.phones[phone]
                if (owner != null && owner != uid) throw ApiFailure(833, "number taken")
                store.phones.entries.removeIf { it.value == uid }
                store.phones[phone] = uid
            }
            when (call.int("state")) {
                10, 20 -> store.phones[phone]?.let { if (it != uid) throw ApiFailure(833, "number taken") }
                30 -> checkCode()
                40 -> {
                    checkCode()
                    store.smsCodes.remove(phone)
                    store.passwords[uid] = call.str("password")
                }
                50, 80 -> bind()
                60 -> {
                    if (store.phones[phone] != uid) throw ApiFailure(500, "not this account")
                    store.passwords[uid] = call.str("password")
                }
                70 -> Unit
                else -> throw ApiFailure(500, "unknown state")
            }
            null
        }

        // this machine's address has no country: data is left out and the app keeps its default
        http("GET", "v1/user/get_country_by_ip") { null }

        // an agency the operator set up, by its id (ClubInfoResponse)
        http("POST", "v1/clubManage/find_club") { call ->
            val clubId = call.long("club_id")
            val club = call.store.clubs[clubId] ?: throw ApiFailure(500, "no such agency")
            mapOf("manager_name" to call.store.users[club.first]?.name.orEmpty(), "club_id" to clubId, "club_name" to club.second)
        }

        // joins the agency: the user's agency afterwards (VerifyInfoResponse)
        http("POST", "v1/clubManage/confirm_join") { call ->
            val clubId = call.long("club_id")
            if (call.store.clubs[clubId] == null) throw ApiFailure(500, "no such agency")
            call.store.clubMembers[call.uid] = clubId to call.store.now()
            verifyInfo(call.store, call.uid)
        }

        // the signed-in user's agency; is_verify false while they have joined none
        http("POST", "v1/clubManage/get_verify") { call -> verifyInfo(call.store, call.uid) }

        // ClubMemberInfo {role}: 3 for the manager of an agency, 1 for a member, 0 for neither
        http("POST", "v1/clubManage/get_club_member_info") { call ->
            val uid = call.json.get("uid")?.asLong ?: call.uid
            mapOf("role" to when {
                call.store.clubs.values.any { it.first == uid } -> 3
                call.store.clubMembers[uid]?.first in call.store.clubs -> 1
                else -> 0
            })
        }
        // VerifyMembersResult {list}: the members who joined the caller's agency, newest first, a page at a time
        http("POST", "v1/clubManage/get_verify_members") { call ->
            val mine = call.store.clubs.filterValues { it.first == call.uid }.keys
            val size = (call.json.get("page_size")?.asInt ?: 20).coerceAtLeast(1)
            val page = (call.json.get("page")?.asInt ?: 1).coerceAtLeast(1)
            mapOf("list" to call.store.clubMembers.filterValues { it.first in mine }.entries.sortedByDescending { it.value.second }
                .drop((page - 1) * size).take(size).map { (uid, joined) -> mapOf("uid" to uid, "apply_time" to joined.second) })
        }
    }

    /**
     * The operator bans [uid] for [reason] (a report reason) until [until] (0: no end given): its sign-ins are refused
     * (USER_BANNED, 538) and its app is told (BG_BLOCK_ACCOUNT_NOTIFY).
     */
    fun ban(server: StandInServer, uid: Long, content: String, reason: String = "", until: Long = 0L) {
        synchronized(server.store) {
            server.store.banned[uid] = content
            server.store.banTerms[uid] = reason to until
        }
        server.socket.push(uid, "BG_BLOCK_ACCOUNT_NOTIFY", mapOf("uid" to uid, "content" to content))
    }

    /** VerifyInfoResponse (com.calviren.misu.setting.data.VerifyInfoResponse): the user's agency, if any. */
    private fun verifyInfo(store: Store, uid: Long): Map<String, Any?> {
        val (clubId, joinedAt) = store.clubMembers[uid] ?: (0L to 0L)
        val club = store.clubs[clubId]
        return mapOf(
            "is_verify" to (club != null), "apply_date" to joinedAt, "club_id" to clubId,
            "club_name" to club?.second.orEmpty(), "manager_name" to club?.let { store.users[it.first]?.name }.orEmpty(),
        )
    }

    /**
     * LoginResult (com.calviren.misu.account.login.data.LoginResult) with a new session for [uid] on the caller's device
     * (deviceId); the sessions it holds on other known devices end, and their sockets are told (USER_KICK_OUT_NOTIFY,
     * reason 1: signed in on another device). A banned user is refused with the ban's reason and the seconds left
     * (LoginResult's reason and expire).
     */
    private fun loginResult(call: Call, uid: Long): Map<String, Any?> {
        val store = call.store
        store.banned[uid]?.let {
            val (reason, until) = store.banTerms[uid] ?: ("" to 0L)
            throw ApiFailure(538, it, mapOf("reason" to reason, "expire" to (until - store.now()).coerceAtLeast(0) / 1000))
        }
        val device = call.str("deviceId")
        if (store.sessions.values.removeIf { it.uid == uid && it.deviceId.isNotEmpty() && it.deviceId != device }) {
            call.socket.push(uid, "USER_KICK_OUT_NOTIFY", mapOf("kickUid" to uid, "kickReason" to 1))
        }
        val session = store.openSession(uid, device)
        return mapOf(
            "refreshToken" to session.refreshToken, "seqid" to 0L, "token" to session.token,
            "tokenExpired" to session.expiresAt, "userInfo" to store.userInfo(uid), "reason" to "", "expire" to 0L,
        )
    }
}
