/*
 * Fills VipJoinDialog.vipType from arguments: int under extra_vip_type, else that string parsed,
 * else the current value, else 0.
 */
package com.calviren.misu.level.dialog

import app.route.RouteBinder

class VipJoinDialog_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val obj = target as VipJoinDialog

        obj.vipType = if (obj.arguments == null) obj.vipType else obj.arguments?.getInt("extra_vip_type", obj.arguments?.getString("extra_vip_type")?.toInt() ?: obj.vipType ?: 0) ?: obj.vipType
    }
}
