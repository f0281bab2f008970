/*
 * A single entry point for handing an upload Task to the uploader.
 */
package upload

import com.calviren.frame.upload.task.Task

interface UploadTaskCallback {

    fun addTask(task: Task)

}
