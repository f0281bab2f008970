/*
 * Serves VIP and level lookups by delegating each one to levelManager(), and downloads VIP images
 * into a local cache. requestVipConfig names the cached file after the MD5 of its URL. A file
 * already on disk is returned at once; otherwise a download task writes a .temp file, which is
 * renamed to the .png path on a background dispatcher before success is called. Both paths come
 * from getSaveDir, which creates the directory on each call.
 */
package com.calviren.misu.level

import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.download.task.Task
import com.calviren.frame.storage.file.FilePath
import com.calviren.misu.App
import com.calviren.misu.gift.data.GiftSaveRenameError
import com.calviren.misu.level.data.VipType
import com.calviren.misu.level.manager.levelManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.download.event.TaskListener
import app.log.Logger2 as Logger
import app.result.ApiError
import app.util.FileUtils
import app.util.FormatUtils
import level.vip.api.VipService
import level.vip.data.SvipConfig
import level.vip.data.VipConfig

class LevelServiceImpl(): VipService {

    override fun getService(): VipService = this

    override fun init() {
        levelManager().onShareRoom()
    }

    override fun getVipConfig(vipLevel: Int): VipConfig? {
       return levelManager().getVipMedalConfig(vipLevel)
    }

    override fun getSvipConfig(level: Int): SvipConfig? {
        return levelManager().getLevelConfig(level)
    }

    override fun getVipType(level: Int?): VipType {
        return levelManager().getVipType(level)
    }

    override fun update() {
        levelManager().refresh()
    }

    override fun clear() {
        levelManager().clear()
    }

    /**
     * success may run on the calling thread for a cached file, or on singleBgDispatcher after a
     * download. failed receives either the download error or GiftSaveRenameError.
     */
    override fun requestVipConfig(
        url: String,
        success: ((filePath: String) -> Unit)?,
        failed: ((error: ApiError) -> Unit)?,
    ) {
        val savePath = getImagePath(url)
        Logger.info("downloadTailLight", "savePath = $savePath")
        if (FileUtils.exists(savePath)) {
            success?.invoke(savePath)
            Logger.info("downloadTailLight", "isFileExists")
            return
        }

        // The task id is derived from the URL in the same way as the file names, so requests for
        // one URL share an id and a temp path.
        val taskId = FormatUtils.md5(url)
        Logger.info("downloadTailLight", "taskId = $taskId")
        val task = Task(taskId, url, getTempPath(url))
        task.listeners.add(object : TaskListener {
            override fun onComplete(task: Task) {
                super.onComplete(task)
                GlobalScope.launch(Dispatcher.instance.singleBgDispatcher) {
                    // Checked again because the image can appear between the request and
                    // completion, for example from an earlier request for the same URL. In that
                    // case the temp file is left as it is and the existing image is returned.
                    if (FileUtils.exists(savePath)) {
                        success?.invoke(savePath)
                    } else if(FileUtils.rename(task.savePath, savePath)) {
                        Logger.info("downloadTailLight", "onFinished savePath = $savePath")
                        FileUtils.delete(task.savePath)
                        success?.invoke(savePath)
                    } else {
                        failed?.invoke(GiftSaveRenameError())
                    }
                }
            }

            override fun onError(task: Task, error: ApiError) {
                super.onError(task, error)
                failed?.invoke(error)
            }
        })

        App.instance.downloadService.addTask(task)
    }

    /**
     * Returns tailLightPath as a string and creates that directory if it is missing; callers
     * append the file name directly to this string.
     */
    fun getSaveDir(): String {
        val dir = FilePath.instance.tailLightPath.toString()
        FileUtils.createDir(dir)
        return dir
    }

    fun getImagePath(imageUrl: String): String {
        return "${getSaveDir()}${FormatUtils.md5(imageUrl)}.png"
    }

    fun getTempPath(imageUrl: String): String {
        return "${getSaveDir()}${FormatUtils.md5(imageUrl)}.temp"
    }

}
