// Stand-in for mars-xlog's Xlog (not served; the real one is native): appends each line Logger2 hands it
// to <logDir>/<namePrefix>.xlog, as plain text, from the level opened with on.
package com.tencent.mars.xlog

import app.log.LogSink
import java.io.File

class Xlog : LogSink {

    override fun log(tag: String, msg: String) {
        val file = logFile ?: return
        if (consoleLogOpen) android.util.Log.i(tag, msg)
        synchronized(Xlog::class.java) { file.appendText("$tag: $msg\n") }
    }

    companion object {
        const val LEVEL_INFO = 2
        const val AppednerModeAsync = 0

        private var logFile: File? = null
        private var consoleLogOpen = true

        @JvmStatic
        fun appenderOpen(level: Int, mode: Int, cacheDir: String, logDir: String, namePrefix: String, cacheDays: Int, pubKey: String) {
            logFile = File(logDir).apply { mkdirs() }.resolve("$namePrefix.xlog")
        }

        @JvmStatic
        fun setConsoleLogOpen(open: Boolean) {
            consoleLogOpen = open
        }
    }
}
