/*
 * Computes a file's MD5 digest as lowercase hex, returning an empty string when the file is
 * missing or reading fails.
 */
package app.result

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

object Md5Utils {


    fun md5Of(file: File):String{
        if (!file.exists()){
            return ""
        }
        // Streams the file in 1024-byte chunks so memory use stays fixed whatever the file size.
        val buf = ByteArray(1024)
        return try {
            val messageDigest = MessageDigest.getInstance("MD5")
            FileInputStream(file).use { inputStream ->
                var len = inputStream.read(buf, 0, 1024)
                while (len != -1) {
                    messageDigest.update(buf, 0, len)
                    len = inputStream.read(buf, 0, 1024)
                }
            }
            toHex(messageDigest.digest())
        } catch (e: Exception) {
            ""
        }

    }

    fun toHex(bs: ByteArray?): String {
        val buf = StringBuilder()
        if (bs == null || bs.isEmpty()){
            return ""
        }
        for (b in bs) {
            // Masking with 0xff avoids sign extension. A byte 0x0A gives "a", which is padded to
            // "0a", so every byte yields two characters.
            val part = Integer.toHexString(b.toInt() and 0xff)
            if (part.length < 2) {
                buf.append(0)
            }
            buf.append(part)
        }
        return buf.toString()
    }
}
