/*
 * Fills a TreasureResultDialog's three fields from its fragment arguments, and leaves all three
 * unchanged when there are no arguments.
 */
package com.calviren.misu.room.treasure.dialog

import app.route.RouteBinder

class TreasureResultDialog_IBinder : RouteBinder {
    override fun bind(target: Any) {
        with(target as TreasureResultDialog) {
            // The result type may arrive as a string or an int; the current value is the fallback.
            resultType = if (arguments != null) {
                // getInt returns the value when the key holds an int. Otherwise the default
                // applies: the string under the same key parsed by toInt, then resultType, then 0.
                // A lone string "1" gives FAILED, and a non-numeric string makes toInt throw.
                arguments?.getInt(
                    "extra_treasure_result_type",
                    arguments?.getString("extra_treasure_result_type")?.toInt() ?: resultType ?: 0
                ) ?: resultType
            } else {
                resultType
            }
            treasureName = if (arguments == null) {
                treasureName
            } else {
                // When arguments exist but this key is missing, the field becomes null and any
                // earlier value is overwritten.
                arguments?.getString("extra_treasure_treasure_name")
            }
            treasurePic = if (arguments == null) {
                treasurePic
            } else {
                arguments?.getString("extra_treasure_treasure_pic")
            }
        }
    }

}
