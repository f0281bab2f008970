/*
 * Runs download tasks keyed by id, sending each one to an HTTP downloader or an OSS service based
 * on the start of its path. All edits to the shared tasks map, status changes and
 * start/finish/error notifications happen on the single background dispatcher, while the transfers
 * themselves run on the network dispatcher. A task stays in the map from addTask until its
 * download ends, so a second task with the same id joins the first one's listeners. The instance
 * has to be built through instanceProvider before getInstance is called.
 */
package com.calviren.frame.download

import android.util.Log
import app.download.DownloadHandler
import app.download.config.DownloadConfig
import app.download.listener.DownloadCallback
import app.download.listener.DownloadRequester
import app.oss.OssService2
import app.oss.options.UploadOptions
import app.result.Result2
import app.util.FileUtils
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.download.constant.DownloadTaskRemoveError
import com.calviren.frame.download.constant.DownloadUnSupportTypeError
import com.calviren.frame.download.downloader.HttpDownloader
import com.calviren.frame.download.task.Task
import com.calviren.frame.download.task.TaskStatus
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DownloadService(
    // 下载配置
    private val config: DownloadConfig
) : DownloadHandler, CoroutineScope {

    companion object {

        /**
         * Built once, on the first getInstance call, and cached after that; if instanceProvider is
         * still null at that point, the !! throws.
         */
        private val instance: DownloadHandler by lazy {
            instanceProvider!!()
        }

        var instanceProvider: (() -> DownloadHandler)? = null

        @JvmName("handler")
        fun getInstance(): DownloadHandler {
            return instance
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * SupervisorJob stops a failing task coroutine from cancelling its sibling tasks or the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.instance.singleBgDispatcher)

    private val httpDownloader: DownloadRequester by lazy { HttpDownloader() }

    /**
     * config.getSource() is only called when the first OSS task runs.
     */
    private val ossService: OssService2 by lazy { config.getSource() }

    private val tasks: ConcurrentHashMap<String, Task> = ConcurrentHashMap()

    override fun addTask(task: Task) {
        launch {
            // The check and insert run on the single background dispatcher, so two addTask calls
            // for one id cannot both insert.
            val existTask = tasks[task.id]
            if (existTask != null) {
                Log.i("tag_download", "addTask, existTask:$existTask")
                // 合并监听器
                existTask.listeners.addAll(task.listeners.snapshot())
                // The duplicate Task object is thrown away; only its listeners stay, on the
                // running task.
                return@launch
            } else {
                tasks[task.id] = task
            }

            // 调度到网络调度器
            withContext(Dispatcher.instance.networkDispatcher) {
                // Only a removeTask that runs before this point stops the download; after this
                // check, a transfer that is running goes on.
                if (task.status == TaskStatus.REMOVE) {
                    task.notifyError(DownloadTaskRemoveError())
                    return@withContext
                }

                if (FileUtils.exists(task.savePath)) {
                    // Any old file at savePath is deleted first, so the download never appends to
                    // it or reads from it.
                    FileUtils.delete(task.savePath)
                }

                // This test runs before the OSS one, so an OSS URL that begins with "http" takes
                // this branch.
                if (task.path.startsWith(prefix = "http") || task.path.startsWith("https")) {
                    // http/https下载任务
                    withContext(Dispatcher.instance.singleBgDispatcher) {
                        task.status = TaskStatus.START
                        task.notifyStart()
                    }
                    // 执行下载任务
                    val result = httpDownloader.requestDownload(task.path, task.savePath, object : DownloadCallback {
                        override fun onProgress(progress: Int) {
                            // Progress is forwarded on whatever thread the downloader uses,
                            // without switching back to the single background dispatcher.
                            task.notifyProgress(progress)
                        }
                    })

                    // 调度到单线程调度器
                    withContext(Dispatcher.instance.singleBgDispatcher) {
                        // The entry is removed before listeners are notified, so a listener can
                        // add the same id again as a new task; a result that is neither Success
                        // nor Failure sends no notification.
                        tasks.remove(task.id)
                        if (result is Result2.Success) {
                            task.status = TaskStatus.FINISH
                            task.notifyFinished()
                        } else if (result is Result2.Failure) {
                            task.status = TaskStatus.ERROR
                            task.notifyError(result.error)
                        }
                    }
                }
                else if (task.path.startsWith(config.getUrl())) {
                    // oss下载任务
                    withContext(Dispatcher.instance.singleBgDispatcher) {
                        task.status = TaskStatus.START
                        task.notifyStart()
                    }

                    val result = ossService.downloadFile(task.path, task.savePath, object : UploadOptions {

                    })

                    withContext(Dispatcher.instance.singleBgDispatcher) {
                        tasks.remove(task.id)
                        if (result is Result2.Success) {
                            task.status = TaskStatus.FINISH
                            task.notifyFinished()
                        } else if (result is Result2.Failure) {
                            task.status = TaskStatus.ERROR
                            task.notifyError(result.error)
                        }
                    }
                } else {
                    // An unsupported path drops its entry from tasks, so a later task with the
                    // same id runs on its own.
                    withContext(Dispatcher.instance.singleBgDispatcher) {
                        tasks.remove(task.id)
                        task.notifyError(DownloadUnSupportTypeError())
                    }
                }
            }
        }
    }

    /**
     * Marks a queued task REMOVE so that addTask reports DownloadTaskRemoveError in place of
     * downloading it; the Log line shows null when the id was not in the map.
     */
    private fun removeTask(taskId: String) {
        launch {
            val removeTask = tasks.remove(taskId)?.also {
                it.status = TaskStatus.REMOVE
            }
            Log.d("tag_download", "removeTask, removeTask:$removeTask")
        }
    }
}
