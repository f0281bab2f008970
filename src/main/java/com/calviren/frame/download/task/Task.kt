/*
 * Holds one download's id and paths and passes lifecycle callbacks to its listeners. The error and
 * finish notifications also report a download statistics event.
 */
package com.calviren.frame.download.task

import android.util.Log
import com.calviren.frame.download.stat.DownloadStatEvent
import com.calviren.frame.statistics.CommonEventValue
import app.download.event.TaskListener
import app.result.ApiError
import j.m.a.util.sync.ListenerList

class Task(val id: String, val path: String, val savePath: String) {

    val listeners = ListenerList<TaskListener>()

    var status: TaskStatus = TaskStatus.WAIT

    fun notifyStart() {
        Log.d("tag_download", "notifyStart, task:$this")
        listeners.forEach { it.onStart(this) }
    }

    /**
     * Listeners hear the error first. A FINISH event marked FAILED is then reported, carrying the
     * error's stat value and the source path.
     */
    fun notifyError(error: ApiError) {
        Log.d("tag_download", "notifyError, task:$this, error:$error")
        listeners.forEach { it.onError(this, error) }
        val stat = DownloadStatEvent(DownloadStatEvent.Action.FINISH)
        stat.result.withValue(CommonEventValue.Result.FAILED)
        stat.error.withValue(error.statError)
        stat.uri.withValue(path)
        stat.report()
    }

    fun notifyProgress(progress: Int) {
        listeners.forEach { it.onProgress(this, progress) }
    }

    /**
     * Success is reported under the same FINISH action as failure. Only the SUCCESS result and the
     * missing error value tell the two apart.
     */
    fun notifyFinished() {
        Log.d("tag_download", "notifyFinished, task:$this")
        listeners.forEach { it.onComplete(this) }
        val stat = DownloadStatEvent(DownloadStatEvent.Action.FINISH)
        stat.result.withValue(CommonEventValue.Result.SUCCESS)
        stat.uri.withValue(path)
        stat.report()
    }

    override fun toString(): String {
        return "Task(id='$id', path='$path', savePath='$savePath', listeners:${listeners.size()}, status=$status)"
    }


}
