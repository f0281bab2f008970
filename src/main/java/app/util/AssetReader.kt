/*
 * Reads a whole asset file from the app context's assets as UTF-8 text, and returns null if
 * opening or reading throws IOException.
 */
package app.util

import com.calviren.frame.util.AppUtil
import java.io.IOException
import java.io.InputStream

/**
 * 从assets中获取文本数据
 *
 * @param filename 文件名
 * @return 读取到的文本数据
 */
fun readAssetText(filename: String): String? {
    try {
        val inputStream: InputStream =
            AppUtil.appContext.assets.open(filename)
        // The buffer is sized by available() and filled by a single read call, so the text holds
        // only what those two calls give.
        val buffer = ByteArray(inputStream.available())
        inputStream.read(buffer)
        inputStream.close()
        return String(buffer, Charsets.UTF_8)
    } catch (e: IOException) {
        // 文件读取异常
    }
    return null
}
