/*
 * Extension checks that decide whether two game records or two game results hold the same values,
 * comparing only the fields listed.
 */
package app.room.game.model

import com.calviren.misu.room.sud.dialog.data.RoomGameResultData

fun RoomGameRecordData.isSameRecord(other: RoomGameRecordData) = uid == other.uid
        && cost == other.cost
        && fee == other.fee
        && reward == other.reward
        && ts == other.ts

fun RoomGameResultData.isSameResult(other: RoomGameResultData) = uid == other.uid
        && rankNum == other.rankNum
        && chips == other.chips
