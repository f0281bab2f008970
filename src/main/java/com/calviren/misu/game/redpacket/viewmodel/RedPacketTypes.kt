package com.calviren.misu.game.redpacket.viewmodel

/** The red packet view model's names for a room id, a red packet id and a coin amount. */
typealias RoomId = Long
typealias RedPacketId = String
typealias CoinValue = Int
