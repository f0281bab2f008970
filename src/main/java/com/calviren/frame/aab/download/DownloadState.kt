package com.calviren.frame.aab.download

/**
 * Lifecycle of a download task, moving from IDLE to DOWNLOADING to FINISHED.
 */
enum class DownloadState {

    /**
     * The initial state. And the task is not finished yet.
     */
    IDLE,

    /**
     * The task is running.
     */
    DOWNLOADING,

    /**
     * The task is finished.
     */
    FINISHED,
}
