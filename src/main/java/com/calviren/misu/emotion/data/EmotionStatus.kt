/*
 * Availability states with integer codes: OFFLINE 0, GRAY 1, ONLINE 2.
 */
package com.calviren.misu.emotion.data

enum class EmotionStatus(val status: Int) {
    OFFLINE(0),
    GRAY(1),
    ONLINE(2),
}
