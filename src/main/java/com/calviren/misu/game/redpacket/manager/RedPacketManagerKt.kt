/*
 * One RedPacketManager for the process, created on the first getRedPacketManager call.
 */
package com.calviren.misu.game.redpacket.manager

private val redPacketManagerLazy = lazy { RedPacketManager() }

fun getRedPacketManager() = redPacketManagerLazy.value
