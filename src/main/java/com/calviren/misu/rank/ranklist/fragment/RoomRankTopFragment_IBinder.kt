/*
 * Copies a RoomRankTopFragment's arguments into its roomId and roomRankType fields. When there are
 * no arguments, both fields keep their current values.
 */
package com.calviren.misu.rank.ranklist.fragment

import app.route.RouteBinder

internal class RoomRankTopFragment_IBinder : RouteBinder {
  public override fun bind(target: Any) {
    // Throws ClassCastException if the target is any other type.
    val roomRankTopFragment = target as com.calviren.misu.rank.ranklist.fragment.RoomRankTopFragment
    if (roomRankTopFragment.arguments == null) {
      roomRankTopFragment.roomId = roomRankTopFragment.roomId
    } else {
      // Tries, in order, a Long under the key, then a numeric string under it, then the current
      // roomId, then 0. For example, arguments without the key and a null roomId give 0L, so
      // roomId is never null after this branch.
      roomRankTopFragment.roomId = roomRankTopFragment.arguments?.getLong("extra_room_id", roomRankTopFragment.arguments?.getString("extra_room_id")?.toLong()?:roomRankTopFragment.roomId?:0L)?:0L
    }
    if (roomRankTopFragment.arguments != null) {
      // Uses the same fallback order for the type, ending at the current value, which is
      // TOP_GIFTER's code unless it was set earlier.
      roomRankTopFragment.roomRankType = roomRankTopFragment.arguments?.getInt("extra_room_rank_type", roomRankTopFragment.arguments?.getString("extra_room_rank_type")?.toInt()?:roomRankTopFragment.roomRankType)?:roomRankTopFragment.roomRankType
    } else {
      roomRankTopFragment.roomRankType = roomRankTopFragment.roomRankType
    }
  }
}
