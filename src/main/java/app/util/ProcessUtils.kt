/*
 * Finds the current process's name once and caches it in a volatile field with double-checked
 * locking. It reads /proc/<pid>/cmdline first and asks ActivityManager only if that gives nothing.
 * Because the checks test for empty, a failed lookup leaves the cache empty and is retried on the
 * next call. isMainProcess counts a name without a colon as the main process, following Android's
 * package:suffix naming for extra processes.
 */
package app.util

import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import com.calviren.frame.util.AppUtil
import java.io.BufferedReader
import java.io.FileReader

object ProcessUtils {

    @Volatile
    private var processName: String? = null

    val isMainProcess: Boolean
        get() {
            val name = getProcessName()
            return name != null && !name.contains(":")
        }

    fun getProcessName(): String? {
        if (TextUtils.isEmpty(processName)) {
            synchronized(ProcessUtils::class.java) {
                if (TextUtils.isEmpty(processName)) {
                    val pid = android.os.Process.myPid()
                    processName = getProcessNameFromProc(pid)
                    if (TextUtils.isEmpty(processName)) {
                        processName = getProcessNameFromActivityManager(pid)
                    }
                }
            }
        }
        return processName
    }

    fun getProcessNameFromActivityManager(pid: Int): String? {
        var processes: List<ActivityManager.RunningAppProcessInfo>? = null
        try {
            val am = AppUtil.systemService<ActivityManager>(Context.ACTIVITY_SERVICE)
            processes = am?.runningAppProcesses
        } catch (e: Throwable) {
        }

        // The return inside forEach leaves the whole function, since forEach is inline. A failed
        // service lookup leaves the list null, so the result is null.
        processes?.forEach {
            if (it.pid == pid) {
                return it.processName
            }
        }
        return null
    }

    fun getProcessNameFromProc(pid: Int): String? {
        var reader: FileReader? = null
        var bufferedReader: BufferedReader? = null
        try {
            reader = FileReader("/proc/$pid/cmdline")
            bufferedReader = BufferedReader(reader)

            // An empty file makes readLine return null, so trim throws and the catch leads to a
            // null result.
            val line = bufferedReader.readLine()
            // cmdline is NUL-terminated, so control characters are trimmed as well
            return line.trim { it <= ' ' }
        } catch (e: Exception) {
        } finally {
            IoUtils.closeQuietly(bufferedReader)
            IoUtils.closeQuietly(reader)
        }
        return null
    }
}
