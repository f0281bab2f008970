/*
 * Tests whether two EmotionInfo values are equal by comparing seven fields with ==: icon URL, id,
 * name, sort, status, type and package URL.
 */
package app.emotion.data

import com.calviren.misu.emotion.data.EmotionInfo

fun EmotionInfo.isSameEmotion(other: EmotionInfo): Boolean {
    return this.iconUrl == other.iconUrl &&
            this.id == other.id &&
            this.name == other.name &&
            this.sort == other.sort &&
            this.status == other.status &&
            this.type == other.type &&
            this.packageUrl == other.packageUrl
}
