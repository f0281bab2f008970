package app.emotion.manager

import app.download.event.TaskListener
import app.emotion.api.EmotionApi
import app.emotion.data.EmotionNotify
import app.emotion.data.ServerSendEmotionNotify
import app.log.Logger2
import app.result.ApiError
import app.result.Result2
import app.util.FileCopier
import app.util.FileUtils
import com.calviren.frame.download.task.Task
import com.calviren.misu.App
import com.calviren.misu.emotion.data.EmotionDownloadFailed
import com.calviren.misu.emotion.data.EmotionDownloadStatus
import com.calviren.misu.emotion.data.EmotionDownloadType
import com.calviren.misu.emotion.data.EmotionInfo
import com.calviren.misu.emotion.data.EmotionUnzipFailed
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.resume

class EmotionManager {

    private val emotionHttpService: EmotionApi by lazy {
        App.instance.networkService.create(
            EmotionApi::class.java
        )
    }

    private fun getEmotion(
        emotionIds: Flow<Int>,
        forceFromNet: Boolean
    ): Flow<EmotionInfo?> {
        return emotionIds
            .map {
                val result = loadEmotion(
                    emotionId = it,
                    forceFromNet = forceFromNet
                )
                // return null if result is failed.
                when (result) {
                    is Result2.Success -> {
                        result.data
                    }
                    is Result2.Failure -> {
                        null
                    }
                }
            }
            .filter { it != null }
    }

    private fun getEmotions(
        forceNet: Boolean,
        downLoadType: EmotionDownloadType?
    ) {
        scope.launch {
            // Refresh from the network at most every 30 minutes unless forced.
            if (forceNet || System.currentTimeMillis() - lastRequestTime > 30 * 60 * 1000L) {
                val result = getRemoteEmotions()
                val isSuccess = result is Result2.Success
                if (isSuccess) {
                    val cloneEmotionsList = getCloneEmotions()
                    notifyEmotions(cloneEmotionsList)
                    if (downLoadType != null) {
                        downloadEmotion(type = downLoadType)
                    }
                    return@launch
                }
            }

            // The fallback order is the local cache first, then the network. This only runs when
            // no emotions are held in memory.
            if (emotions.isEmpty()) {
                val result = loadLocalEmotions()
                when (result) {
                    is Result2.Success -> {
                        val cloneEmotionsList = getCloneEmotions()
                        notifyEmotions(cloneEmotionsList)
                        if (downLoadType != null) {
                            downloadEmotion(type = downLoadType)
                        }
                        return@launch
                    }
                }

                // When forceNet is set, the network was already tried above, so it is not
                // requested a second time.
                if (!forceNet) {
                    val remoteResult = getRemoteEmotions()
                    val isSuccess = remoteResult is Result2.Success
                    if (isSuccess) {
                        val cloneEmotionsList = getCloneEmotions()
                        notifyEmotions(cloneEmotionsList)
                        if (downLoadType != null) {
                            downloadEmotion(type = downLoadType)
                        }
                        return@launch
                    }
                }
            }

            // This is reached when every load failed or emotions were already held. Listeners
            // still get the current list, and the requested download still runs.
            val cloneEmotionsList = getCloneEmotions()
            notifyEmotions(cloneEmotionsList)
            if (downLoadType != null) {
                downloadEmotion(type = downLoadType)
            }
        }
    }

    private fun handleSendEmotionNotify(
        sendEmotionNotify: ServerSendEmotionNotify,
        result: Result2<EmotionInfo>
    ) {
        // Listener callbacks run inside scope, not on the caller's thread.
        scope.launch {
            listeners.notifyListeners {
                it.onEmotionStatusChanged(
                    EmotionNotify(
                        sendEmotionNotify.roomId,
                        sendEmotionNotify.fromUid,
                        sendEmotionNotify.resultIndex,
                        (result as Result2.Success).data
                    )
                )
            }
        }
    }

    /**
     * Turns download task events into status notifications and finishes the waiting continuation
     * with Success(true) or a typed Failure. Only complete and error resume it; progress only
     * reports.
     */
    class EmotionDownloadCallback(
        private val finalPath: String,
        private val fileZip: String,
        private val downTemp: File,
        private val emotionManager: EmotionManager,
        private val emotionInfo: EmotionInfo,
        private val continuation: CancellableContinuation<Result2<Boolean>>
    ) : TaskListener {
        override fun onStart(task: Task?) {
            super.onStart(task)
        }

        override fun onComplete(task: Task) {
            super.onComplete(task)
            // The downloaded file at finalPath is copied to fileZip, and the temp download is
            // deleted only after that copy has been attempted.
            val result = FileCopier.copyFile(File(finalPath), File(fileZip))
            if (result) {
                FileUtils.delete(downTemp)
                emotionManager.notifyDownloadStatusBridge(
                    emotionId = emotionInfo.id,
                    status = EmotionDownloadStatus.SUCCESS
                )
                // A continuation may be resumed only once, and it can already be cancelled.
                // Resuming only while it is active keeps a late or repeated callback from resuming
                // it again.
                if (continuation.isActive) {
                    continuation.resume(Result2.Success(true))
                }
            } else {
                // When the copy fails, both the temp download and any partly written zip are
                // removed so no half-copied file is left at fileZip.
                FileUtils.delete(downTemp)
                FileUtils.delete(File(fileZip))
                emotionManager.notifyDownloadStatusBridge(
                    emotionId = emotionInfo.id,
                    status = EmotionDownloadStatus.FAILED
                )
                if (continuation.isActive) {
                    continuation.resume(Result2.Failure(EmotionUnzipFailed()))
                }
            }
        }

        override fun onError(task: Task, error: ApiError) {
            super.onError(task, error)
            Logger2.d("tag_emotion", "downloadEmotion, task:$task, error:$error")
            // A failed download cleans up the same files as a failed copy, but it resumes with
            // EmotionDownloadFailed instead of EmotionUnzipFailed.
            FileUtils.delete(downTemp)
            FileUtils.delete(File(fileZip))
            emotionManager.notifyDownloadStatusBridge(
                emotionId = emotionInfo.id,
                status = EmotionDownloadStatus.FAILED
            )
            if (continuation.isActive) {
                continuation.resume(Result2.Failure(EmotionDownloadFailed()))
            }
        }

        override fun onProgress(task: Task, progress: Int) {
            super.onProgress(task, progress)
            emotionManager.notifyDownloadStatusBridge(
                emotionId = emotionInfo.id,
                status = EmotionDownloadStatus.IN_PROGRESS,
                progress = progress
            )
        }
    }
}
