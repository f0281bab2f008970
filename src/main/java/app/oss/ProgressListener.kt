/*
 * Callback that receives upload progress as an integer.
 */
package app.oss

// 进度回调接口
interface ProgressListener {
    fun onProgress(progress: Int)
}
