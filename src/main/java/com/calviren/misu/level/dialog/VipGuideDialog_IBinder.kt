/*
 * Copies blockType and vipType from VipGuideDialog arguments into its fields.
 */
package com.calviren.misu.level.dialog

import app.route.RouteBinder

class VipGuideDialog_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val obj = target as VipGuideDialog

        // An int under the key wins, then its string via toInt, then the current field, then 0;
        // null arguments keep the field.
        obj.blockType = if (obj.arguments == null) obj.blockType else obj.arguments?.getInt("extra_block_type", obj.arguments?.getString("extra_block_type")?.toInt() ?: obj.blockType ?: 0) ?: obj.blockType
        obj.vipType = if (obj.arguments == null) obj.vipType else obj.arguments?.getInt("extra_vip_type", obj.arguments?.getString("extra_vip_type")?.toInt() ?: obj.vipType ?: 0) ?: obj.vipType
    }
}
