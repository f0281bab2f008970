package com.calviren.frame.aab.download

/**
 * Reason a call to downloadNext was made. Only INTERVAL_TRY changes behaviour: it delays the next
 * run instead of running it at once.
 */
enum class DownloadType {
    /**
     * When any download task gets triggered initiatively,
     * we should immediately call | downloadNext | method to start to download
     * all modules in the task queue.
     */
    INITIATIVE,

    /**
     * When the app goes foreground, we should call
     * | downloadNext | method to start to download all modules in the task queue.
     */
    GO_FOREGROUND,

    /**
     * During the long time of downloading modules,
     * we should try to restart if the downloading is not finished with any reason.
     */
    INTERVAL_TRY,

    /**
     * There is a module finished downloading, we should call
     * | downloadNext | to download next module.
     */
    LAST_FINISHED,

    /**
     * The network is reconnected, we should try to download next modules.
     */
    NET_CONNECTED,
}
