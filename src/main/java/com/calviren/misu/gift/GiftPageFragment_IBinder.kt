/*
 * Sets giftPageType from the serializable stored under extra_page_type; with no arguments the
 * current value stays, and a missing or non-GiftPageType value sets it to null.
 */
package com.calviren.misu.gift

import app.route.RouteBinder
import com.calviren.misu.gift.data.GiftPageType

class GiftPageFragment_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val realTarget = target as GiftPageFragment
        realTarget.giftPageType = if (realTarget.arguments == null) {
            realTarget.giftPageType
        } else {
            val serializable = realTarget.arguments?.getSerializable(
                "extra_page_type"
            )
            if (serializable is GiftPageType) {
                serializable
            } else {
                null
            }
        }
    }
}
