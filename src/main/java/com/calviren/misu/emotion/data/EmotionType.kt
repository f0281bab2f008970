/*
 * Emotion kinds keyed by integer value: SVGA 1, SLOT_MACHINE 2.
 */
package com.calviren.misu.emotion.data

enum class EmotionType(val value: Int) {
    SVGA(1),
    SLOT_MACHINE(2),
}
