/*
 * Contract for a component that accepts download tasks through addTask.
 */
package app.download

import com.calviren.frame.download.task.Task

interface DownloadHandler {

    fun addTask(task: Task)

}
