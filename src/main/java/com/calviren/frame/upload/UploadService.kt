/*
 * Runs image uploads for queued tasks and reports progress, completion or failure back to each
 * task. addTask and removeTask launch coroutines in one scope and share the tasks map, keyed by
 * task id. The map is filled before the upload moves to the network dispatcher, and the entry is
 * cleared once the upload ends. A task marked REMOVE before its upload begins is reported and
 * never uploaded.
 */
package com.calviren.frame.upload

import android.util.Log
import app.oss.ProgressListener
import app.result.Result2
import upload.UploadTaskCallback
import upload.config.UploadConfig
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.oss.data.UploadFile
import com.calviren.frame.upload.constant.UploadTaskRemoveError
import com.calviren.frame.upload.task.Task
import com.calviren.frame.upload.task.TaskStatus
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Uploads queued tasks through the configured OSS service. A task whose id is
 * already queued is skipped; finished or failed tasks are dropped from the queue.
 */
internal class UploadService(private val uploadConfig: UploadConfig) : UploadTaskCallback,
    CoroutineScope {
    /**
     * SupervisorJob keeps one failing upload coroutine from cancelling the scope or the other
     * uploads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.instance.singleBgDispatcher)

    /**
     * The provider is first fetched on the first upload, not when the service is built.
     */
    private val ossService by lazy { uploadConfig.getNetworkProvider() }

    /**
     * Delegating to scope makes launches through this class share the same job and dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * An entry blocks a second addTask with the same id until the entry is removed.
     */
    private val tasks = ConcurrentHashMap<String, Task>()

    override fun addTask(task: Task) {
        scope.launch {
            val existTask = tasks[task.taskId]
            if (existTask != null) {
                Log.i("tag_upload", "addTask, existTask:$existTask")
                return@launch
            }
            tasks[task.taskId] = task
            // The id is already registered here, so a duplicate added during the upload is
            // rejected at the check above.
            withContext(Dispatcher.instance.networkDispatcher) {
                // A task removed before its upload started is reported and not uploaded
                if (task.status == TaskStatus.REMOVE) {
                    task.notifyError(error = UploadTaskRemoveError())
                    return@withContext
                }

                val uploadFile = UploadFile.LocalFile(
                    path = task.filePath,
                    fileType = UploadFile.FileType.IMAGE
                )

                // Progress values are passed to the task unchanged, as the provider sends them.
                val result =
                    ossService.uploadFileWithProgress(uploadFile, object : ProgressListener {
                        override fun onProgress(currentProgress: Int) {
                            task.notifyProgress(currentProgress)
                        }
                    })
                when (result) {
                    is Result2.Success -> {
                        val asset = (result as Result2.Success<String>).data
                        // Status is set before notifying, so listeners already see FINISH.
                        task.status = TaskStatus.FINISH
                        task.notifyFinished(asset)
                    }

                    is Result2.Failure -> {
                        task.status = TaskStatus.ERROR
                        task.notifyError(result.error)
                    }
                }
                // The two-argument remove drops the entry only while it still maps to this task,
                // so it does nothing if removeTask already removed it.
                tasks.remove(task.taskId, task)
            }
        }
    }

    /**
     * An unknown id does nothing. A task marked here before its network block starts gets
     * UploadTaskRemoveError.
     */
    fun removeTask(taskId: String) {
        scope.launch {
            val task = tasks.remove(taskId)
            task?.status = TaskStatus.REMOVE
            Log.d("tag_upload", "removeTask, removeTask:$task")
        }
    }
}
