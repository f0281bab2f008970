/*
 * Downloads a song as an mp3 and suspends until the download task finishes. A song already in the
 * shared map as downloading or downloaded is refused. Otherwise the download is reported over
 * HTTP, the path is set and the song is added to My Music before the task starts. A listener turns
 * the task's callbacks into the coroutine's result and pushes progress to the shared item.
 */
package com.calviren.misu.music.manager

import app.download.event.TaskListener
import app.music.model.MusicItem
import app.music.model.ReportDownloadMusicRequest
import app.result.ApiError
import app.result.Result2 as Result
import app.util.FormatUtils
import com.calviren.frame.download.task.Task
import com.calviren.frame.storage.file.FilePath
import com.calviren.misu.App
import com.calviren.misu.music.constant.MusicDownloadedError
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal suspend fun MusicManager.downloadMusicFile(musicItem: MusicItem): Result<Any> {
    val audioId = musicItem.audioId
    val item = getMusicMap()[audioId]
    if (null != item && (item.isDownloading() || item.isDownloaded())) {
        return Result.Failure(MusicDownloadedError())
    }
    val req = ReportDownloadMusicRequest(audioId)
    val rp = getMusicHttpRepoOf().reportDownload(req)
    // If the report fails, the function returns before any file path or task exists.
    if (rp is Result.Failure) {
        return rp
    }
    // The MD5 of the URL names the file and the task, so one URL always maps to one file.
    val path = FilePath.instance.musicPath + FormatUtils.md5(musicItem.url) + ".mp3"
    item?.path = path
    addToMyMusic(musicItem)
    val task = Task(FormatUtils.md5(musicItem.url), musicItem.url, path)
    return coroutineScope {
        suspendCancellableCoroutine { cont ->
            task.listeners.add(object : TaskListener {
                override fun onProgress(task: Task, progress: Int) {
                    super.onProgress(task, progress)
                    // The coroutineScope does not return until these progress launches finish.
                    launch {
                        getMusicMap()[audioId]?.let { item ->
                            item.downloadProgress = progress * 1f / 100
                            val list = listOf(item)
                            notifyMyMusicItemChanged(list)
                            notifyRemoteMusicItemChanged(list)
                        }
                    }
                }

                override fun onComplete(task: Task) {
                    super.onComplete(task)
                    // The continuation can resume only once, so later callbacks after completion
                    // or cancellation are ignored.
                    if (cont.isActive) {
                        cont.resume(Result.Success(musicItem.url))
                    }
                }

                override fun onError(task: Task, error: ApiError) {
                    super.onError(task, error)
                    if (cont.isActive) {
                        cont.resume(Result.Failure(error))
                    }
                }

            })
            App.instance.downloadService.addTask(task)
        }
    }
}
