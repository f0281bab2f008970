/*
 * Implements RouteBinder for RoomRankListFragment: it casts the target and sets roomId,
 * roomRankType and roomRankCycle from its arguments bundle, leaving each field unchanged when
 * there are no arguments.
 */
package com.calviren.misu.rank.ranklist.fragment

import app.route.RouteBinder

// Fills the fragment's fields from its arguments; values stored as strings are parsed first
public class RoomRankListFragment_IBinder : RouteBinder {
	override fun bind(target: Any) {
		// Any other target type makes this cast throw ClassCastException.
		val controller = target as RoomRankListFragment

		if (controller.arguments == null) {
			controller.roomId = controller.roomId
		} else {
			if (controller.arguments!! != null) {
				// getLong returns a stored Long. For a missing or null value it falls back to the
				// parsed string, then to the current field, then to 0L. A null roomId from
				// newInstance therefore becomes 0L.
				val tempVal = controller.arguments!!.getLong("extra_room_id", (if (controller.arguments!!.getString("extra_room_id",null) != null) controller.arguments!!.getString("extra_room_id",null).toLong() else controller.roomId)?:0L)
				controller.roomId = tempVal
			}
		}

		controller.roomRankType = if (controller.arguments == null) {
			controller.roomRankType
		} else {
			if (controller.arguments!! != null) {
				// A type stored with putSerializable as an Int is returned as is. A string that is
				// not a number makes toInt throw NumberFormatException.
				val tempVal = controller.arguments!!.getInt("extra_room_rank_type", (if (controller.arguments!!.getString("extra_room_rank_type",null) != null) controller.arguments!!.getString("extra_room_rank_type",null).toInt() else controller.roomRankType)?:0)
				controller.roomRankType = tempVal
			}
			if (controller.roomRankType == null) {
				controller.roomRankType
			} else {
				controller.roomRankType!!
			}
		}

		controller.roomRankCycle = if (controller.arguments == null) {
			controller.roomRankCycle
		} else {
			if (controller.arguments!! != null) {
				val tempVal = controller.arguments!!.getInt("extra_room_rank_cycle", (if (controller.arguments!!.getString("extra_room_rank_cycle",null) != null) controller.arguments!!.getString("extra_room_rank_cycle",null).toInt() else controller.roomRankCycle)?:0)
				controller.roomRankCycle = tempVal
			}
			if (controller.roomRankCycle == null) {
				controller.roomRankCycle
			} else {
				controller.roomRankCycle!!
			}
		}
	}
}
