/*
 * Declares flushing, uploading logs of a given type, and querying a log by id, with results
 * wrapped in Result2.
 */
package app.log.upload

import app.result.Result2
import com.calviren.misu.log.data.UploadLogType

/**
 * 日志上传能力抽象。
 */
interface LogUploader {

    fun flush()

    suspend fun uploadLog(
        type: UploadLogType,
    ): app.result.Result2<String?>

    suspend fun queryLog(
        logId: Long,
    ): app.result.Result2<Any?>
}
