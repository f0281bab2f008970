/*
 * Sets RoomRankFragment.roomId from extra_room_id in its arguments. Without arguments, the current
 * value is kept.
 */
package com.calviren.misu.rank.ranklist.fragment

import app.route.RouteBinder

class RoomRankFragment_IBinder : RouteBinder {
	override fun bind(target : Any) {
		val castTarget = target as RoomRankFragment

			castTarget.roomId = if (castTarget.arguments == null) {
			castTarget.roomId
		} else {
			// The long value wins. Otherwise a string value is parsed, then the existing roomId is
			// used, then 0. The default is evaluated first, so a non-numeric string makes toLong
			// throw even when a long is present.
			castTarget.arguments?.getLong("extra_room_id",
				castTarget.arguments?.getString(
					"extra_room_id")?.toLong()
					?: castTarget.roomId ?: 0L) ?: 0L
		}
	}
}
