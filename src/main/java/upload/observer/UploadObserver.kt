/*
 * Upload event callbacks with empty default bodies, so an observer overrides only the ones it
 * needs. Each callback receives the Task it concerns.
 */
package upload.observer

import app.result.ApiError
import com.calviren.frame.upload.task.Task

interface UploadObserver {
    /**
     * 上传成功，返回地址
     */
    fun onUploadSuccess(task: Task, url: String) {}

    /**
     * 进度更新
     */
    fun onUploadProgress(task: Task, progress: Int) {}

    /**
     * 开始上传
     */
    fun onUploadStart(task: Task) {}

    /**
     * 上传错误
     */
    fun onUploadError(task: Task, error: ApiError) {}
}
