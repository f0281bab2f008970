/*
 * Maps each cache key to a folder under one root directory, and that folder holds config.json and
 * effect.mp4. An entry counts as cached only when both files exist. The root starts as "/", and
 * setupRoot replaces it once with the app cache path plus "/mp4/".
 */
package effect.cache

import android.content.Context
import java.io.File
import java.net.URL
import java.nio.charset.Charset
import java.security.MessageDigest

internal object Mp4Cache {
    // path
    private var cacheDir: String = "/"
    fun getKeyDir(cacheKey: String): File {
        return File(getRootDir() + cacheKey + "/")
    }
    /**
     * Returns the lowercase hex of the UTF-8 MD5 digest with two characters per byte, so the
     * result is always 32 characters.
     */
    fun md5(str: String): String {
        var ret = ""
        val hash: ByteArray
        val md5 = MessageDigest.getInstance("MD5")
        hash = md5.update(str.toByteArray(Charset.forName("UTF-8"))).let { md5.digest() }
        for (b in hash) {
            ret += String.format("%02x", b)
        }
        return ret
    }
    fun md5Url(url: URL): String {
        return md5(url.toString())
    }
    fun getConfigFile(cacheKey: String): File {
        return File(getRootDir() + cacheKey + "/" + "config.json")
    }
    fun getVideoFile(cacheKey: String): File {
        return File(getRootDir() + cacheKey + "/" + "effect.mp4")
    }
    /**
     * Once a custom root is set, each call recreates the root folder if it is missing; the "/"
     * root is left untouched.
     */
    fun getRootDir(): String {
        if (cacheDir != "/") {
            File(cacheDir).let { dir ->
                if (!dir.exists()) {
                    dir.mkdirs()
                }
            }
        }
        return cacheDir
    }
    fun hasCache(cacheKey: String): Boolean {
        return getConfigFile(cacheKey).exists() && getVideoFile(cacheKey).exists()
    }
    val isCustomRoot: Boolean
        get() {
            return "/" != getRootDir()
        }
    fun setupRoot(
        context: Context?,
    ) {
        if (isCustomRoot) {
            return
        }
        if (context == null) {
            return
        }
        cacheDir = context.cacheDir.absolutePath + "/mp4/"
        (File(getRootDir())).takeIf {
            !it.exists()
        }?.also {
            it.mkdirs()
        }
    }
}
