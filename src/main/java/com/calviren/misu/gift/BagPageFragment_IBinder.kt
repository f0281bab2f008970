/*
 * Copies the "gift_bag_data" list from a BagPageFragment's arguments into its gifts field, and
 * other targets throw ClassCastException.
 */
package com.calviren.misu.gift

import android.os.Bundle
import app.route.RouteBinder

/**
 * Binds the route extras to a [BagPageFragment].
 */
class BagPageFragment_IBinder : RouteBinder {

    override fun bind(target: Any) {
        val bindT = target as BagPageFragment

        val extras: Bundle? = bindT.arguments
        bindT.gifts = extras?.getParcelableArrayList("gift_bag_data")
    }
}
