package app.oss

import app.oss.options.UploadOptions
import app.result.Result2 as Rlt
import com.calviren.frame.oss.data.UploadFile

/**
 * Upload operations and a download. Each one suspends and returns the result as Rlt<String>.
 */
interface OssService2 {
    /**
     * 远程文件下载
     *
     * @param remotePath 远程文件路径
     * @param savePath 本地保存路径
     * @param options 上传选项
     * @return Rlt<String>
     */
    suspend fun downloadFile(
        remotePath: String,
        savePath: String,
        options: UploadOptions
    ): Rlt<String>

    /**
     * 带进度回调的文件上传
     *
     * @param file [com.calviren.frame.oss.data.UploadFile]
     * @param listener [ProgressListener]
     * @return Rlt<String>
     */
    suspend fun uploadFileWithProgress(
        file: UploadFile,
        listener: ProgressListener
    ): Rlt<String>

    /**
     * 文件上传，上传选项可省略
     */
    suspend fun suspendUploadFile(
        file: UploadFile,
        options: UploadOptions? = null
    ): Rlt<String>
}
