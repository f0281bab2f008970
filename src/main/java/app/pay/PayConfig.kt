package app.pay

/** Where a page's "go recharge" leads: the wallet screen, whose first tab is the recharge list. */
object PayConfig {
    fun rechargeTarget(): String = "/wallet"
}
