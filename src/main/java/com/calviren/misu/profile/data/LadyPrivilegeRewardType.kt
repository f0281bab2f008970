/*
 * Reward types, each carrying a Long type code; AvatarFrame is the only one.
 */
package com.calviren.misu.profile.data

enum class LadyPrivilegeRewardType(val type: Long) {
    AvatarFrame(0)
}
