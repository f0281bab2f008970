/*
 * Fetches a remote file into a local cache directory and suspends until it is ready. fetchResult
 * returns an existing file at once; otherwise enqueueDownload creates a Task identified by the
 * URL's md5 that downloads to a .temp path through DownloadService. The task's listener moves the
 * finished file into place, unpacks .zip URLs, then calls back. The callbacks resume the suspended
 * coroutine with Success holding the final path or Failure holding the error. Paths derive only
 * from the base path and the URL, so the same URL always maps to the same files.
 */
package com.calviren.frame.download.manager

import android.util.Log
import app.download.event.TaskListener
import app.download.request.RemoteFetcher
import app.result.ApiError
import app.result.Result2
import app.util.FileUtils
import app.util.FormatUtils
import app.util.unzipFile
import com.calviren.frame.base.CommonDataNullError
import com.calviren.frame.base.CommonSaveRenameError
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.download.DownloadService
import com.calviren.frame.download.task.Task
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class DownloadManager : RemoteFetcher {
    override suspend fun fetchResult(path: String, url: String): Result2<String> {
        if (url.isEmpty()) return Result2.Failure(CommonDataNullError())
        val filePath = resolveSavePath(path, url)
        if (FileUtils.isFileExists(filePath)) return Result2.Success(filePath)
        // Resuming only while active ignores callbacks that arrive after cancellation, or any
        // second callback after the first resume.
        return suspendCancellableCoroutine { continuation ->
            enqueueDownload(path, url, { savePath ->
                if (continuation.isActive) {
                    continuation.resume(Result2.Success(savePath))
                }
            }) { error ->
                if (continuation.isActive) {
                    continuation.resume(Result2.Failure(error))
                }
            }
        }

    }

    private fun enqueueDownload(
        path: String,
        url: String,
        success: ((String) -> Unit)?,
        failed: ((ApiError) -> Unit)?
    ) {
        val savePath = resolveSavePath(path, url)
        if (FileUtils.isFileExists(savePath)) {
            success?.invoke(savePath)
            return
        }
        val task = Task(
            FormatUtils.md5(url),
            url,
            resolveTempPath(path, url)
        )
        Log.d("tag_download_resource", "addDownloadResourceTask, start download, url:$url, task:$task")
        task.listeners.add(object : TaskListener {
            override fun onComplete(task: Task) {
                super.onComplete(task)
                // Moving and unzipping touch the disk, so they run on the io dispatcher; success
                // and failure callbacks are invoked from that coroutine.
                CoroutineScope(Dispatcher.instance.ioDispatcher).launch {
                    if (FileUtils.moveFile(task.savePath, savePath)) {
                        if (url.endsWith(".zip")) {
                            deleteDownloadedFile(savePath, url)
                        }
                        success?.invoke(savePath)
                        Log.d(
                            "tag_download_resource",
                            "addDownloadResourceTask, download success, task:$task"
                        )
                    } else {
                        val error = CommonSaveRenameError()
                        Log.e("tag_download_resource", "addDownloadResourceTask, task:$task, error:$error")
                        failed?.invoke(error)
                    }
                }
            }

            override fun onError(task: Task, error: ApiError) {
                super.onError(task, error)
                failed?.invoke(error)
                Log.e("tag_download_resource", "addDownloadResourceTask, task:$task, error:$error")
            }

        })
        DownloadService.getInstance().addTask(task)
    }

    private fun resolveSaveDirectory(path: String, url: String): String {
        // Zip URLs get their own subdirectory named by the URL's md5, while other files share the
        // base directory; createDirectory runs on every path lookup.
        val saveDir = if (url.endsWith(".zip")) {
            path + FormatUtils.md5(url) + File.separator
        } else {
            path + File.separator
        }
        FileUtils.createDirectory(saveDir)
        return saveDir
    }

    private fun resolveSavePath(path: String, url: String): String {
        // The extension is whatever follows the URL's last dot: for .../img.png it is png, and
        // img.png?v=2 yields png?v=2.
        return resolveSaveDirectory(path, url) + FormatUtils.md5(url) + "." + url.split(".").last()
    }

    private fun resolveTempPath(path: String, url: String): String {
        return resolveSaveDirectory(path, url) + FormatUtils.md5(url) + ".temp"
    }

    private fun deleteDownloadedFile(path: String, url: String) {
        var zipFile = File(path)
        val name = zipFile.name
        // Copy the archive up one directory and unzip from there when the copy succeeds
        if (FileUtils.copyFile(zipFile, File(zipFile.parentFile?.parentFile, name))) {
            zipFile = File(zipFile.parentFile?.parentFile, name)
        }
        val unzipSuccess =
            unzipFile(
                zipFile,
                File(zipFile.parentFile, FormatUtils.md5(url)),
                false
            )
        // Only the archive used for unzipping is deleted; when the copy succeeded, the original at
        // savePath remains for fetchResult's existence check.
        if (unzipSuccess) {
            FileUtils.deleteFile(zipFile)
        }
    }
}
