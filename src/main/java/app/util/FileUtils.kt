/*
 * These file helpers return false, 0 or an empty string instead of throwing for most failures.
 * Okio streams handle copying and reading, and the finally blocks close every stream they open.
 * Directory and file creation go through createDirectory, which recreateDirectory and createFile
 * build on. deleteFile recurses depth first. The FileUtils object at the end only forwards to
 * these functions under other names.
 */
package app.util

import android.os.Environment
import java.io.File
import java.io.IOException
import java.io.InputStream
import okio.BufferedSink
import okio.BufferedSource
import okio.Source
import okio.buffer
import okio.sink
import okio.source

fun copyFile(originFile: File, targetFile: File): Boolean {
    var result: Boolean

    try {
        // The catch here covers opening the origin file. writeSourceToFile already catches its own
        // errors.
        result = writeSourceToFile(originFile.source(), targetFile)
    } catch (ignore: Exception) {
        result = false
    }

    return result
}

/**
 * This function owns the source: it is closed in every case, so a caller cannot reuse it
 * afterwards.
 */
fun writeSourceToFile(source: Source, targetFile: File): Boolean {
    var result: Boolean

    var bufferedSink: BufferedSink? = null

    try {
        bufferedSink = targetFile.sink().buffer()
        bufferedSink.writeAll(source)
        result = true
    } catch (e: Exception) {
        result = false
    } finally {
        // The sink is closed before the source, so buffered bytes are flushed while the source is
        // still valid.
        IoUtils.closeQuietly(bufferedSink)
        IoUtils.closeQuietly(source)
    }

    return result
}

fun recreateDirectory(dir: File?): Boolean {
    if (dir == null) return false

    // An existing plain file at dir is left untouched and gives false. An existing directory is
    // deleted with all its contents first.
    if (dir.exists()) {
        if (!dir.isDirectory)
            return false
        if (!deleteFile(dir))
            return false
    }

    // A dir with no parent, such as File("cache"), gives false here because createDirectory(null)
    // returns false.
    return createDirectory(dir.parentFile) && dir.mkdirs()
}

fun createDirectory(file: File?): Boolean {
    if (file == null) return false
    // An existing path counts as success only if it is a directory. A plain file there gives
    // false.
    return if (file.exists()) file.isDirectory else file.mkdirs()
}

fun createDirectory(file: String?): Boolean {
    return createDirectory(toFile(file))
}

fun createFile(file: File?): Boolean {
    if (file == null) return false
    // An existing directory at this path gives false. createNewFile also gives false if the file
    // appears between the check and the call.
    if (file.exists()) return file.isFile
    return if (!createDirectory(file.parentFile)) {
        false
    } else {
        try {
            file.createNewFile()
        } catch (e: IOException) {
            false
        }
    }
}

fun createFile(file: String?): Boolean {
    return createFile(toFile(file))
}

fun deleteFile(file: File): Boolean {
    if (file.isDirectory) {
        // list() returns null on an I/O error. In that case no children are removed, and the final
        // delete decides the result.
        val files = file.list()
        if (files != null) {
            for (f in files) {
                val res = deleteFile(File(file, f))
                // Deletion stops at the first failure, so earlier children stay deleted while the
                // rest remain.
                if (!res) return false
            }
        }
    }

    return file.delete()
}

fun deleteFile(path: String): Boolean {
    val file = File(path)
    if (isFileExists(file)) {
        return deleteFile(file)
    }
    // A path that does not exist counts as deleted.
    return true
}

fun toFile(file: String?): File? {
    // Both null and "" map to null, so every String overload treats them as a missing file.
    return if (file.isNullOrEmpty()) null else File(file)
}

fun getFileSize(file: File): Long {
    // For a directory, File.length gives an unspecified value.
    if (!file.exists()) return 0L

    return file.length()
}

fun isExternalStorageAvailable(): Boolean {
    return isExternalStorageReadable() && isExternalStorageWritable()
}

fun isExternalStorageReadable(): Boolean {
    val state = Environment.getExternalStorageState()
    // A read-only mount counts as readable but not writable, so isExternalStorageAvailable is
    // false for it.
    return Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state
}

fun isExternalStorageWritable(): Boolean {
    return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
}

fun isFileExists(file: File?): Boolean {
    if (file == null) return false
    return file.exists()
}

fun isFileExists(file: String?): Boolean {
    return isFileExists(toFile(file))
}

fun readFileToString(targetFile: File): String {
    var bufferedSource: BufferedSource? = null
    try {
        bufferedSource = targetFile.source().buffer()
        // The whole file is read into memory as UTF-8. An IOException falls through to "", so a
        // failed read looks the same as an empty file.
        return bufferedSource.readUtf8()
    } catch (e: IOException) {

    } finally {
        IoUtils.closeQuietly(bufferedSource)
    }

    return ""
}

fun readStreamToString(sourceStream: InputStream): String {
    var bufferedSource: BufferedSource? = null
    try {
        bufferedSource = sourceStream.source().buffer()
        return bufferedSource.readUtf8()
    } catch (e: IOException) {

    } finally {
        IoUtils.closeQuietly(bufferedSource)
    }

    return ""
}

fun moveFile(src: File, dst: File): Boolean {
    // Any existing dst is removed and an empty one is created before the rename.
    dst.delete()
    return try {
        dst.createNewFile()
        // If the rename fails, the content is copied instead, and src stays where it was.
        src.renameTo(dst) || copyFile(src, dst)
    } catch (e: IOException) {
        // On an IOException, the dst created above is removed again.
        dst.delete()
        false
    }
}

fun moveFile(src: String, dst: String): Boolean {
    return moveFile(File(src), File(dst))
}

/**
 * The file helpers above under the names callers use.
 */
object FileUtils {
    @JvmStatic
    fun exists(path: String?): Boolean = app.util.isFileExists(path)

    @JvmStatic
    fun fileExists(path: String?): Boolean = app.util.isFileExists(path)

    @JvmStatic
    fun isFileExists(path: String?): Boolean = app.util.isFileExists(path)

    @JvmStatic
    fun delete(file: File): Boolean = app.util.deleteFile(file)

    @JvmStatic
    fun delete(path: String): Boolean = app.util.deleteFile(path)

    @JvmStatic
    fun deleteFile(file: File): Boolean = app.util.deleteFile(file)

    @JvmStatic
    fun deleteFile(path: String): Boolean = app.util.deleteFile(path)

    @JvmStatic
    fun moveFile(src: String, dst: String): Boolean = app.util.moveFile(src, dst)

    @JvmStatic
    fun renameFile(src: String, dst: String): Boolean = app.util.moveFile(src, dst)

    @JvmStatic
    fun rename(src: String, dst: String): Boolean = app.util.moveFile(src, dst)

    @JvmStatic
    fun copyFile(originFile: File, targetFile: File): Boolean = app.util.copyFile(originFile, targetFile)

    @JvmStatic
    fun readText(file: File): String = readFileToString(file)

    @JvmStatic
    fun getFileSize(file: File): Long = app.util.getFileSize(file)

    @JvmStatic
    fun fileLength(file: File): Long = app.util.getFileSize(file)

    @JvmStatic
    fun isExternalStorageAvailable(): Boolean = app.util.isExternalStorageAvailable()

    @JvmStatic
    fun createDirectory(file: File?): Boolean = app.util.createDirectory(file)

    @JvmStatic
    fun createDirectory(path: String?): Boolean = app.util.createDirectory(path)

    @JvmStatic
    fun createDir(file: File?): Boolean = app.util.createDirectory(file)

    @JvmStatic
    fun createDir(path: String?): Boolean = app.util.createDirectory(path)

    @JvmStatic
    fun createDirs(file: File?): Boolean = app.util.createDirectory(file)

    /** Makes the directory that the file at [path] goes in. */
    @JvmStatic
    fun ensureDir(path: String?): Boolean = app.util.createDirectory(toFile(path)?.parentFile)

    @JvmStatic
    fun ensureDirectory(file: File?): Boolean = app.util.createDirectory(file)

    @JvmStatic
    fun createOrExistsDir(path: String?): Boolean = app.util.createDirectory(path)

    /**
     * Unpacks into destDir, keeping what it already holds.
     */
    @JvmStatic
    fun unzip(zipPath: String, destDir: String): Boolean = unzipFile(File(zipPath), File(destDir), false)

    /**
     * canonicalPath resolves "." and ".." segments and symlinks, and may throw IOException.
     */
    @JvmStatic
    fun isSameFile(a: File, b: File): Boolean = a.canonicalPath == b.canonicalPath
}
