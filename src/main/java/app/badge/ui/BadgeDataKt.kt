/*
 * Compares two BadgeData across all nine listed fields, including the edit-mode and selection
 * flags, so a change to any of these counts as different.
 */
package app.badge.ui

import com.calviren.misu.profile.badge.BadgeData

fun BadgeData.isSameBadge(other: BadgeData): Boolean {
    return this.badgeUrl == other.badgeUrl
            && this.badgeName == other.badgeName
            && this.badgeId == other.badgeId
            && this.previewUrl == other.previewUrl
            && this.desc == other.desc
            && this.ifHave == other.ifHave
            && this.isChoose == other.isChoose
            && this.isEditMode == other.isEditMode
            && this.isWear == other.isWear
}
