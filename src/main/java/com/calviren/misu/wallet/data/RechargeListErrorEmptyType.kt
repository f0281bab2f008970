/*
 * Lists the placeholder cases for the recharge list: GoogleNoInstall, NetError and
 * RechargeListEmpty.
 */
package com.calviren.misu.wallet.data

enum class RechargeListErrorEmptyType {
    GoogleNoInstall, NetError, RechargeListEmpty
}
