// Stand-in for SVGAPlayer's SVGAParser (the library is not served): reads the animation file's bytes
// from assets, a URL or a file on a background thread and hands an SVGAVideoEntity to the callback on
// the main thread, or calls onError when the file can't be read.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.InputStream
import java.net.URL
import java.util.concurrent.Executors

class SVGAParser(private var context: Context?) {

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)

        fun onError()
    }

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?) =
        decode(callback) { context!!.assets.open(name) }

    fun decodeFromURL(url: URL, callback: ParseCompletion?) = decode(callback) { url.openStream() }

    fun decodeFromFile(path: String, callback: ParseCompletion?) = decode(callback) { File(path).inputStream() }

    private fun decode(callback: ParseCompletion?, open: () -> InputStream) {
        executor.execute {
            val entity = try {
                SVGAVideoEntity(open().use { it.readBytes() })
            } catch (e: Exception) {
                null
            }
            main.post { if (entity != null) callback?.onComplete(entity) else callback?.onError() }
        }
    }

    companion object {
        private val executor = Executors.newCachedThreadPool()
        private val main = Handler(Looper.getMainLooper())
        private val shared = SVGAParser(null)

        fun shareParser(): SVGAParser = shared
    }
}
