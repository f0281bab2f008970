/*
 * Sets giftTabSort from routing arguments: an Int stored under EXTRA_PAGE_TYPE wins, else a
 * numeric string under that key is parsed, else the current value stays; a non-numeric string
 * makes toInt throw.
 */
package com.calviren.misu.gift

import app.route.RouteBinder

class GiftCategoryFragment_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val realTarget = target as GiftCategoryFragment
        realTarget.giftTabSort = if (realTarget.arguments != null) {
            realTarget.arguments?.getInt(
                GiftCategoryFragment.EXTRA_PAGE_TYPE,
                // 以字符串形式传入的值作为默认值
                realTarget.arguments?.getString(GiftCategoryFragment.EXTRA_PAGE_TYPE)?.toInt()
                    ?: realTarget.giftTabSort
            ) ?: realTarget.giftTabSort
        } else {
            realTarget.giftTabSort
        }
    }
}
