/*
 * Zips xlog files and uploads them through the app's OSS service, and asks the report API to
 * report a user's logs. The lazily built logManager singleton exposes this class as a LogUploader.
 * uploadLog picks the log folder, builds a file-name regex from the UploadLogType, zips the
 * matching files into the zip folder and uploads that archive. flush registers a push listener
 * whose save handler starts an ALL upload in this class's own scope, so pushes trigger uploads
 * only after flush has run.
 */
package com.calviren.misu.log.manager

import android.text.SpannableStringBuilder
import app.log.Logger2
import app.network2.ResultRepository
import app.result.Result2
import app.util.AppInfo
import app.util.zipFiles
import app.log.model.ReportLogNotify
import app.log.model.ReportLogRequest
import app.report.api.ReportApi
import app.log.upload.LogUploader
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.oss.data.UploadFile
import com.calviren.frame.storage.file.FilePath
import com.calviren.misu.App
import com.calviren.misu.log.data.UploadLogType
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

val logManager: LogUploader by lazy { LogManager() }

private class LogManager: LogUploader, CoroutineScope {
    /**
     * With SupervisorJob, one failed upload coroutine does not cancel the scope, so later pushes
     * can still launch uploads.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatcher.ioDispatcher)
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val logHttpService by lazy {
        App.instance.networkService.create(ReportApi::class.java)
    }

    /**
     * On success the response payload is replaced with a bare Any, so callers only learn whether
     * it worked; failures pass through unchanged.
     */
    override suspend fun queryLog(userId: Long): Result2<*> {
        val ret = logHttpService.reportUserLog(ReportLogRequest(userId))
        return when(ret) {
            is Result2.Success -> Result2.Success(Any())
            is Result2.Failure -> ret
        }
    }

    override fun flush() {
        //注册"上传日志"的推送
        App.instance.networkService.registerListener(reportLogNotify)
    }

    override suspend fun uploadLog(type: UploadLogType): Result2<String> {
        return withContext(Dispatcher.ioDispatcher) {
            Logger2.setEnabled(true)
            val filePath = FilePath.instance
            // The release path is used when it is set; otherwise the backup path is used.
            val xlogPath = filePath.releaseXlogPath ?: filePath.backupXlogPath
            val xlogFolder = File(xlogPath)
            if (!xlogFolder.exists() || !xlogFolder.isDirectory) {
                // A missing folder, or one with no files, returns a success holding an empty
                // string rather than a failure.
                return@withContext Result2.Success("")
            }
            val files = xlogFolder.listFiles()
            if (files.isNullOrEmpty()) {
                return@withContext Result2.Success("")
            }

            val zipFolder = File(filePath.xlogZipPath.toString())

            val filePattner = buildFilePattern(type)
            val formatDate = SimpleDateFormat("yyMMddHHmm", Locale.ENGLISH)
            // yyMMddHHmm gives ten digits, so the name is the version code, an underscore, then
            // those digits; uploads made within the same minute get the same name.
            val zipFileName = "${AppInfo.readVersionCode()}_${formatDate.format(Date())}"
            val zipFile = File(zipFolder.absolutePath, "$zipFileName.zip")
            zipFiles(xlogFolder.absolutePath, zipFile.absolutePath, "xlog", null, filePattner)
            return@withContext App.instance.ossService.suspendUploadFile(
                UploadFile.LocalFile(zipFile.absolutePath, UploadFile.FileType.LOG, zipFileName)
            )
        }
    }

    /**
     * Returns a regex for log file names; ALL takes the else branch and gets an empty string.
     */
    private fun buildFilePattern(type: UploadLogType): String {
        return when(type) {
            UploadLogType.TODAY -> {
                val date = Date(System.currentTimeMillis())
                var formatDate = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(date)

                val lastNumber = formatDate.substring(formatDate.length - 1)
                val pattern = Pattern.compile("[0-9]")
                val intStr = Integer.decode(lastNumber)
                if (!pattern.matcher(lastNumber).matches()) {
                    return ""
                }

                ".*$formatDate\\.xlog$"
            }

            UploadLogType.FIVE_DAY -> {
                val dates = mutableListOf<Date>()
                val date = Date(System.currentTimeMillis())
                dates.add(date)
                val calendar = Calendar.getInstance()
                calendar.time = date
                // Stepping back one day four times adds four dates to today's, giving five dates
                // with today first.
                for (index in 1 until 5) {
                    calendar.add(Calendar.DATE, -1)
                    val newDate = calendar.time
                    dates.add(newDate)
                }
                val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
                val stringBuilder = SpannableStringBuilder()
                stringBuilder.append(".*(")
                // A | is written between dates but not after the last, giving
                // .*(d0|d1|d2|d3|d4)\.xlog$ for the five dates d0 to d4.
                dates.forEachIndexed { index, value ->
                    stringBuilder.append(simpleDateFormat.format(value).trim());
                    if (index < dates.size - 1) stringBuilder.append("|");
                }
                stringBuilder.append(")\\.xlog$")
                stringBuilder.toString()
            }

            else -> {
                ""
            }
        }
    }

    private val reportLogNotify = object : ResultRepository<ReportLogNotify>() {
        override fun getTag(): String = "REPORT_USERLOG"

        // Null payloads are rejected here, so save only ever receives a non-null notification.
        override fun isValid(data: ReportLogNotify?): Boolean = data != null

        override fun save(data: ReportLogNotify) {
            // launch runs in LogManager's scope on the IO dispatcher, and the upload result is
            // discarded.
            launch { uploadLog(UploadLogType.ALL) }
        }
    }

}
