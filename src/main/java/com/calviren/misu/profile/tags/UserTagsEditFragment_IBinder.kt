/*
 * Sets the fragment's from field from the extra_from argument. It first tries a numeric string,
 * then an int, and otherwise keeps the existing value.
 */
package com.calviren.misu.profile.tags

import app.route.RouteBinder

class UserTagsEditFragment_IBinder : RouteBinder {
    override fun bind(target: Any) {
        target as UserTagsEditFragment
        // 从参数 extra_from 读取来源，缺省时保留当前值
        target.from = (target.arguments?.getString("extra_from")?.toInt() ?: (target.from ?: 0)).let { target.arguments?.getInt("extra_from", it) ?: target.from }
    }
}
