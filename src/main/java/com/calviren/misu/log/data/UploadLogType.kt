package com.calviren.misu.log.data

/**
 * Chooses which xlog files go into an upload.
 */
enum class UploadLogType {
    TODAY, // 今日log
    FIVE_DAY, // 5日log
    ALL, // 所有log
}
