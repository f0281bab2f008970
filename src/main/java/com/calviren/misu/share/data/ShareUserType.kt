/*
 * Maps each kind of sharing user to its integer type code.
 */
package com.calviren.misu.share.data

enum class ShareUserType(val type: Int) {
    EmulatorOrVirtual(1), // 虚拟用户/模拟器用户
    AD(2), // 广告买量用户
}
