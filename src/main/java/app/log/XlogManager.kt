/*
 * Sets up Xlog as the log backend. initXlog loads the native libraries before opening an
 * asynchronous info-level appender, then hands an Xlog instance to Logger2. The log name comes
 * from processLogName, so each process writes under its own name.
 */
package app.log

import app.util.AppInfo
import app.util.loadLibrary
import app.util.ProcessUtils
import com.calviren.frame.storage.file.FilePath
import com.calviren.frame.util.AppUtil
import com.tencent.mars.xlog.Xlog
import java.io.File

internal object XlogManager {

    val processLogName: String
        get() {
            val proName = ProcessUtils.getProcessName() ?: ""
            var logName = AppInfo.getPackageName()
            // Example: a process named "com.x:push" gives "<package>_push", while the main process
            // has no colon and uses the package name alone.
            val index = proName.indexOf(":")
            if (index != -1) {
                val endName = proName.substring(index + 1)
                logName = "${logName}_$endName"
            }
            return logName
        }

    fun initXlog() {
        loadLibrary("c++_shared")
        loadLibrary("marsxlog")
        // Uses the release path, falling back to the backup path when it is null.
        val xlogPath = FilePath.releaseXlogPath ?: FilePath.backupXlogPath
        Xlog.appenderOpen(
            Xlog.LEVEL_INFO, Xlog.AppednerModeAsync,
            "${AppUtil.getAppContext().filesDir}${File.separator}xlog", xlogPath, processLogName, 0,
            "928315444bfded2522f8a84f00cfd23327abfeeaeeee3f9e7bfa95dae5418e6e51b9ee127950dd8921b250f8c296a4463b5d6a23f29810f4406170e8442f3fd3"
        )
        // Console output is turned off, so logs go only to the appender.
        Xlog.setConsoleLogOpen(false)
        Logger2.setLogSink(Xlog())
    }
}
