/*
 * Download lifecycle states, each paired with a fixed integer code from 0 to 3.
 */
package com.calviren.misu.emotion.data

enum class EmotionDownloadStatus(val status: Int) {
    NO_START(0),
    IN_PROGRESS(1),
    SUCCESS(2),
    FAILED(3),
}
