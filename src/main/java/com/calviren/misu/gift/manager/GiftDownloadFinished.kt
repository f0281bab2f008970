/*
 * Finishes a gift download by moving the downloaded file from the task's temporary save path to
 * the target path. It then reports the outcome through the optional callbacks: success receives
 * the final path, and failure receives a rename error.
 */
package com.calviren.misu.gift.manager

import app.log.Logger2 as Logger
import app.result.ApiError
import app.util.FileUtils
import com.calviren.frame.download.task.Task
import com.calviren.misu.gift.data.GiftAnimType
import com.calviren.misu.gift.data.GiftInfo
import com.calviren.misu.gift.data.GiftSaveRenameError

internal fun GiftManager.onDownloadFinished(
    task: Task,
    savePath: String,
    giftInfo: GiftInfo,
    success: ((savePath: String) -> Unit)?,
    failed: ((ApiError) -> Unit)?
) {
    val isRenameSuccess = FileUtils.renameFile(task.savePath, savePath)
    if (isRenameSuccess) {
        // Old-file cleanup runs only for MP4 gifts, and only after a successful rename.
        if (giftInfo.animType == GiftAnimType.MP4.type) {
            cleanOldGiftFile(savePath, giftInfo)
        }
        success?.invoke(savePath)
        Logger.info("tag_gift_download", "addDownloadGiftEffectTask, download success, task:$task")
    } else {
        val error = GiftSaveRenameError()
        Logger.error("tag_gift_download", "addDownloadGiftEffectTask, task:$task, error:$error")
        failed?.invoke(error)
    }
}
