/*
 * Per-task download events. Every method has an empty default, so implementers override only what
 * they need.
 */
package app.download.event

import app.result.ApiError
import com.calviren.frame.download.task.Task

interface TaskListener {

    fun onStart(task: Task) {}

    fun onProgress(task: Task, progress: Int) {}

    fun onComplete(task: Task) {}

    fun onError(task: Task, error: ApiError) {}

}
