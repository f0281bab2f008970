package com.calviren.frame.effect.mp4

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.util.md5
import com.calviren.frame.effect.mp4.data.Mp4PathType
import effect.mp4.Mp4EffectEntity
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.zip.ZipInputStream
import kotlin.concurrent.thread

/**
 * Reads an MP4 effect: a folder with its videos and config.json (the portrait and landscape video
 * paths and aligns). A file path names that folder; a URL names a zip of it, fetched once and
 * unpacked into the cache. Callbacks come on the main thread for URLs, at once for files.
 */
class Mp4Parser private constructor() {

    interface ParseCallback {
        fun onFailed()
        fun onParsed(info: Mp4EffectEntity)
    }

    private var cacheDir: File? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun initialize(context: Context) {
        cacheDir = File(context.cacheDir, "mp4_effect")
    }

    fun parseFile(path: String, callback: ParseCallback) {
        val config = File(path, CONFIG).takeIf { it.isFile }?.readText()
        if (config == null) {
            callback.onFailed()
        } else {
            callback.onParsed(Mp4EffectEntity(path, Mp4PathType.FILE, config))
        }
    }

    fun parseUrl(url: URL, callback: ParseCallback) {
        val dir = File(cacheDir ?: return callback.onFailed(), url.toString().md5())
        thread {
            val fetched = synchronized(dir.path.intern()) {
                try {
                    if (!File(dir, CONFIG).isFile) {
                        url.openStream().use { unzip(ZipInputStream(it), dir) }
                    }
                    true
                } catch (e: IOException) {
                    dir.deleteRecursively()
                    false
                }
            }
            mainHandler.post { if (fetched) parseFile(dir.path, callback) else callback.onFailed() }
        }
    }

    private fun unzip(zip: ZipInputStream, dir: File) {
        dir.mkdirs()
        var entry = zip.nextEntry
        while (entry != null) {
            val out = File(dir, entry.name)
            if (!out.canonicalPath.startsWith(dir.canonicalPath)) throw IOException("bad entry ${entry.name}")
            if (entry.isDirectory) {
                out.mkdirs()
            } else {
                out.parentFile?.mkdirs()
                out.outputStream().use { zip.copyTo(it) }
            }
            entry = zip.nextEntry
        }
    }

    companion object {
        private const val CONFIG = "config.json"
        private val shared = Mp4Parser()

        fun obtain(): Mp4Parser = shared
    }
}
