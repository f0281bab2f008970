/*
 * Download scope. EmotionServiceImpl uses FIRST_PAGE when a caller passes no type.
 */
package com.calviren.misu.emotion.data

enum class EmotionDownloadType {
    FIRST_PAGE,
    ALL
}
