package app.util

import java.io.Closeable

object IoUtils {
    /**
     * Closes the stream, ignoring a null one and any failure to close.
     */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignore: Exception) {
        }
    }

    @JvmStatic
    fun close(closeable: Closeable?) = closeQuietly(closeable)
}
