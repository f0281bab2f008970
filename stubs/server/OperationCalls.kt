/*
 * The stand-in server's operation calls: the daily sign-in (signin.SignInApi) and the newcomer
 * recharge guide (recharge.guide.pop.api.RechargeGuidePopApi). A sign-in records the day and pays
 * the operator's sign-in coins once a day; the guide pops for a user who has not recharged yet.
 */
package server

object OperationCalls {
    private fun today(store: Store): Long = store.now() / (24 * 3600_000L)

    fun register(server: StandInServer) = with(server) {
        // SignInResult {status: signed in today, pic, price: the coins a sign-in pays, num: days signed in}
        http("GET", "operation/signIn/today") { call ->
            val days = call.store.signInDays[call.uid].orEmpty()
            mapOf(
                "status" to (today(call.store) in days), "pic" to call.store.signInPic,
                "price" to call.store.signInCoins, "num" to days.size.toLong(),
            )
        }
        http("POST", "operation/signIn") { call ->
            val store = call.store
            val days = store.signInDays.getOrPut(call.uid) { LinkedHashSet() }
            if (!days.add(today(store))) throw ApiFailure(500, "already signed in today")
            store.addCoins(call.uid, store.signInCoins)
            call.socket.push(call.uid, "CURRENCY_NOTIFY", store.currency(call.uid))
            null
        }
        // RechargeGuideResult: the operator's guide, popping while the user has no recharge
        http("GET", "operation/rechargeGuidance/popInfo") { call ->
            val guide = call.store.newcomerGuide ?: return@http mapOf("is_pop" to false)
            guide + ("is_pop" to call.store.rechargeRecords[call.uid].isNullOrEmpty())
        }
    }
}
