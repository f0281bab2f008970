package com.calviren.frame.aab.download

import com.calviren.frame.aab.AAB
import com.calviren.frame.aab.util.removeCallbacksSafely
import com.calviren.frame.aab.util.runOrPostDelayed
import com.base.core.aab.AabModule as DynamicModule
import app.sdk.core.module.download.DownloadTask
import com.base.core.aab.download.Downloader
import java.util.LinkedList

private const val TAG = "tag_aab_download"

internal class ModuleDownloader : Downloader {
    internal val tasks = LinkedList<DownloadTask>()

    /**
     * Start to download the first task in the task queue
     */
    private val runnableLazy = lazy { DownloadRunnable(this) }

    /**
     * Get the runnable to download.
     * @return The runnable to download.
     */
    private val runnable
        get() = runnableLazy.value

    /**
     * Any pending run is cancelled first, so at most one DownloadRunnable stays scheduled.
     * INTERVAL_TRY waits 1200000 ms (20 minutes), and every other type runs with no delay.
     */
    override fun download(type: DownloadType) {
        AAB.logDebug(TAG, "downloadNext, type:${type}")
        removeCallbacksSafely(runnable)
        runOrPostDelayed(runnable, 
                if (type == DownloadType.INTERVAL_TRY) 1200000L
                else 0L
        )
    }

    /**
     * The head of the queue is the task being worked on, so a new or repeated request is placed at
     * index 1 to run next without stopping the current one. If the module is already at the head,
     * the queue is left unchanged.
     */
    override fun enqueue(module: DynamicModule) {
        synchronized(tasks) {
            AAB.logDebug(TAG, "download, module:${module}")
            val task = DownloadTask(module)
            val index = tasks.indexOf(task)
            if (index > 0) {
                tasks.removeAt(index)
                tasks.add(1, task)
            } else if (index == -1) {
                if (tasks.isEmpty()) {
                    tasks.addFirst(task)
                } else {
                    tasks.add(1, task)
                }
            }
            // The runnable is only started when this task is the only one in the queue. Otherwise
            // the running chain reaches it through LAST_FINISHED.
            if (tasks.size == 1) {
                download(DownloadType.INITIATIVE)
            }
        }
    }
}
