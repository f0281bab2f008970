/*
 * Reward reasons, each carrying the string held in its type field.
 */
package com.calviren.misu.profile.data

enum class LadyPrivilegeRewardReason(val type: String) {
    FANS("fans")
}
