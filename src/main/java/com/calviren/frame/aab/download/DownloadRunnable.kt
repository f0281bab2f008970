package com.calviren.frame.aab.download

import com.calviren.frame.aab.AAB

private const val TAG = "tag_aab_download"

/**
 * Works only on the head of the queue, holding the same lock as ModuleDownloader.download so the
 * queue is not changed while it runs.
 */
internal class DownloadRunnable (private val downloader: ModuleDownloader) : Runnable {
    override fun run() {
        synchronized(downloader.tasks) {
            AAB.logDebug(TAG, "runnable")
            if (downloader.tasks.isEmpty()) {
                return
            }
            val firstTask = downloader.tasks.peekFirst() ?: return
            AAB.logDebug(TAG, "runnable, firstTask:$firstTask")

            // Task is downloading; finish and drop it once it is ready.
            if (firstTask.state == DownloadState.DOWNLOADING) {
                // A task that is not ready yet stays at the head, and the runnable is scheduled
                // again at once to check it.
                if (firstTask.isReady) {
                    firstTask.finish()
                    downloader.tasks.poll()
                }
                downloader.download(DownloadType.LAST_FINISHED)
                return
            }

            if (firstTask.state == DownloadState.FINISHED) {
                downloader.tasks.poll()
                downloader.download(DownloadType.LAST_FINISHED)
                return
            }

            // The first task is NOT downloading yet.
            if (firstTask.state == DownloadState.IDLE) {
                // This starts the task and returns without scheduling again. Progress then depends
                // on a later downloadNext call.
                firstTask.run()
                return
            }

            // Reached only when the head has a state other than the three above. It then retries
            // after the long interval.
            if (!downloader.tasks.isEmpty()) {
                downloader.download(DownloadType.INTERVAL_TRY)
            }
        }
    }
}
