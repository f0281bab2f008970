/*
 * Copies the gift list and first-charge flag from a GiftPageV2Fragment's arguments into its
 * fields, using the same keys as the fragment.
 */
package com.calviren.misu.gift

import app.route.RouteBinder

class GiftPageV2Fragment_IBinder: RouteBinder {
    override fun bind(target: Any) {
        val finder = target as GiftPageV2Fragment

        kotlin.run {
            finder.gifts= finder.arguments?.getParcelableArrayList("gift_data")
        }

        kotlin.run {
            if (finder.arguments == null) {
                finder.isFirst= finder.isFirst
            } else {
                finder.isFirst= finder.arguments?.run {
                    // When "is_first" holds no boolean, the default is used: the key parsed as a
                    // string if present, else the current isFirst, else false.
                    this.getBoolean("is_first", finder.arguments?.getString("is_first")?.toBoolean() ?: finder.isFirst ?: false)
                }
            }
        }

    }
}
