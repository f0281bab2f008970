/*
 * Models one upload: it holds the task's id, path, creation time and status, and forwards
 * start-independent progress, success and error callbacks to every registered UploadObserver.
 * Success and error also build a FINISH statistic event carrying the result and file path, then
 * report it.
 */
package com.calviren.frame.upload.task

import android.util.Log
import app.result.ApiError
import upload.observer.UploadObserver
import j.m.a.util.sync.ListenerList
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.upload.stat.UploadStatEvent

/**
 * 上传任务
 */
class Task(id: String, path: String, val createdAt: Long) {
    var taskId: String = id
    var filePath: String = path
    val listeners = ListenerList<UploadObserver>()

    //state
    var status = TaskStatus.WAIT

    /**
     * Observers get the url, but the FINISH event records only the SUCCESS result and the file
     * path.
     */
    fun notifyFinished(url: String) {
        Log.d("tag_upload", "notifyFinished, task:$this")
        listeners.forEach { it.onUploadSuccess(this, url) }
        val event = UploadStatEvent(UploadStatEvent.Action.FINISH)
        event.resultStat.setValue(CommonEventValue.Result.SUCCESS)
        event.uriStat.setValue(filePath)
        event.report()
    }

    /**
     * Uses the same FINISH action as success, and errorStat carries error.statError so that
     * failures can be told apart in statistics.
     */
    fun notifyError(error: ApiError) {
        Log.d("tag_upload", "notifyError, task:$this, error:$error")
        listeners.forEach { it.onUploadError(this, error) }
        val event = UploadStatEvent(UploadStatEvent.Action.FINISH)
        event.resultStat.setValue(CommonEventValue.Result.FAILED)
        event.errorStat.setValue(error.statError)
        event.uriStat.setValue(filePath)
        event.report()
    }

    fun notifyProgress(progress: Int) {
        listeners.forEach { it.onUploadProgress(this, progress) }
    }

    override fun toString(): String {
        return "Task(id='$taskId', path='$filePath', listeners:${listeners.size()}, status=$status)"
    }
}
