package com.base.core.aab.download

import com.base.core.aab.AabModule
import com.calviren.frame.aab.download.DownloadType

/**
 * Queues feature modules for download and runs the queue.
 */
interface Downloader {
    fun download(type: DownloadType)

    fun enqueue(module: AabModule)
}
