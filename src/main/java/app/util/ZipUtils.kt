package app.util

import android.util.Log
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FilenameFilter
import java.io.IOException
import java.io.InputStream
import java.util.regex.Pattern
import java.util.zip.CRC32
import java.util.zip.CheckedOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/**
 * 添加到Zip文件
 * @param file 文件
 * @param out 输出流
 * @param basedir 目录
 * @param suffix 文件名后缀
 * @param ignoreFileFilter 文件过滤
 * @param ignoreFileRegex 文件正则
 */
fun addToZip(
    file: File,
    out: ZipOutputStream,
    basedir: String,
    suffix: String,
    ignoreFileFilter: FileFilter?,
    ignoreFileRegex: String?
) {
    // Directories recurse; anything else becomes one entry under basedir.
    if (file.isDirectory) {
        // 是一个目录
        addDirToZip(file, out, basedir, suffix, ignoreFileFilter, ignoreFileRegex)
    } else {
        // 不是一个目录
        addFileToZip(file, out, basedir)
    }
}

/**
 * 压缩文件
 * @param srcPathName 文件路径
 * @param zipFile zip文件
 * @param suffix 文件名后缀
 * @param ignoreFileFilter 文件过滤
 * @param ignoreFileRegex 文件正则
 */
fun zipFiles(
    srcPathName: String,
    zipFile: String,
    suffix: String,
    ignoreFileFilter: FileFilter?,
    ignoreFileRegex: String?
) {
    val srcFile = File(srcPathName)

    // A missing source returns without creating the zip file.
    if (!srcFile.exists()) return

    var fileOutputStream: FileOutputStream? = null
    var checkedOutputStream: CheckedOutputStream? = null
    var zipOutputStream: ZipOutputStream? = null

    try {
        fileOutputStream = FileOutputStream(zipFile)
        checkedOutputStream =
            CheckedOutputStream(
                fileOutputStream,
                CRC32()
            )
        zipOutputStream = ZipOutputStream(checkedOutputStream)
        // An empty basedir puts the source's own name at the top. Zipping "logs" that holds
        // "a.txt" gives the entry "logs/a.txt", and a single-file source gives just its name.
        addToZip(
            srcFile,
            zipOutputStream,
            "",
            suffix,
            ignoreFileFilter,
            ignoreFileRegex
        )
        // Closing here writes the trailing directory, so a failure to finish it is caught too.
        zipOutputStream.close()
    } catch (e: Exception) {
        // A failed zip is deleted, so the caller finds no archive rather than a partial one.
        Log.e("compress", "catch exception", e)
        File(zipFile).delete()
    } finally {
        // After a failure the streams are still closed, the zip stream first.
        IoUtils.closeQuietly(zipOutputStream)
        IoUtils.closeQuietly(checkedOutputStream)
        IoUtils.closeQuietly(fileOutputStream)
    }
}

/**
 * 文件夹添加到Zip
 * @param dir 文件夹
 * @param out 输出流
 * @param basedir 目录
 * @param suffix 文件名后缀
 * @param ignoreFileFilter 文件过滤
 * @param ignoreFileRegex 文件正则
 */
fun addDirToZip(
    dir: File,
    out: ZipOutputStream,
    basedir: String,
    suffix: String,
    ignoreFileFilter: FileFilter?,
    ignoreFileRegex: String?
) {
    if (!dir.exists()) {
        return
    }

    // A null or empty regex means no name filter. The pattern is compiled again at every directory
    // level.
    val regexPattern = if (ignoreFileRegex.isNullOrEmpty()) {
        null
    } else {
        Pattern.compile(ignoreFileRegex)
    }

    val files = dir.listFiles(FilenameFilter { parent, name ->
        acceptZipFile(suffix, ignoreFileFilter, regexPattern, parent, name)
    })

    // listFiles returns null when dir is not a readable directory, and then nothing is added.
    if (files == null) {
        return
    }

    for (file in files) {
        // Each level appends its own name and "/", the separator zip entry names use.
        addToZip(
            file,
            out,
            basedir + dir.name + "/",
            suffix,
            ignoreFileFilter,
            ignoreFileRegex
        )
    }
}

/**
 * 判断文件加入压缩文件
 * @param suffix 文件名后缀
 * @param ignoreFileFilter 文件过滤
 * @param regexPattern 文件正则
 * @param file 所在文件夹
 * @param pathname 文件名
 * @return 是否压缩此文件
 */
private fun acceptZipFile(
    suffix: String,
    ignoreFileFilter: FileFilter?,
    regexPattern: Pattern?,
    file: File,
    pathname: String
): Boolean {

    // An empty suffix matches every name.
    if (!pathname.endsWith(suffix) && !File(file, pathname).isDirectory)
        return false

    if (ignoreFileFilter != null && !ignoreFileFilter.accept(File(file, pathname)))
        return false

    // matches() needs the whole name to match. For example, "log" rejects "a.log" while ".*\\.log"
    // accepts it.
    if (regexPattern != null && !regexPattern.matcher(pathname).matches())
        return false

    return true
}

/**
 * 添加文件至Zip
 * @param file 文件
 * @param out 输出流
 * @param basedir 目录
 */
fun addFileToZip(
    file: File,
    out: ZipOutputStream,
    basedir: String
) {
    if (!file.exists()) {
        return
    }

    var bufferedInputStream: BufferedInputStream? = null

    try {
        bufferedInputStream = BufferedInputStream(FileInputStream(file))

        val entry = ZipEntry(basedir + file.name)

        // Each entry is finished by the next putNextEntry or by closing the stream.
        out.putNextEntry(entry)

        var count: Int
        // Copies in 1024-byte chunks; read returns -1 at end of file.
        val data = ByteArray(1024)

        while (bufferedInputStream.read(data, 0, 1024).also { count = it } != -1) {
            out.write(data, 0, count)
        }
    } catch (e: Exception) {
        // A failed file is logged and skipped, so the remaining files are still added.
        Log.e("compressFile", "catch exception", e)
    } finally {
        IoUtils.closeQuietly(bufferedInputStream)
    }
}

/**
 * 检查是否为恶意的ZIP路径遍历漏洞
 *
 * @param entryFile 压缩文件实体
 * @param parentPath 父路径
 */
@Throws(IOException::class)
private fun checkZipPathTraversal(entryFile: File, parentPath: String) {
    // Canonical paths resolve ".", ".." and symlinks, so the comparison sees where the entry
    // really lands.
    val parentCanonicalPath = File(parentPath).canonicalPath
    val entryFileCanonicalPath = entryFile.canonicalPath
    if (!entryFileCanonicalPath.startsWith(parentCanonicalPath)) {
        // SecurityException is unchecked, and the callers here catch it as a plain Exception.
        throw SecurityException("Found Zip Path Traversal Vulnerability")
    }
}

/**
 * 写入 Zip Entry
 *
 * @param entryFileStream 压缩文件实体流
 * @param entry           压缩文件实体
 * @param destFolder      目标路径
 */
private fun writeZipEntry(entryFileStream: InputStream, entry: ZipEntry, destFolder: File) {
    var bufferedOutputStream: BufferedOutputStream? = null
    var fileOutputStream: FileOutputStream? = null

    try {
        if (entry.name.contains("../")) throw java.lang.Exception("Unsafe zip file!")

        val entryFile = File(destFolder, entry.name)

        checkZipPathTraversal(entryFile, destFolder.canonicalPath)

        val entryParentFile = entryFile.parentFile
        // Entries may come before their directory entries or without them, so parent folders are
        // created here.
        if (entryParentFile != null && !entryParentFile.exists()) entryParentFile.mkdirs()

        fileOutputStream = FileOutputStream(entryFile)
        bufferedOutputStream = BufferedOutputStream(fileOutputStream)
        var len: Int
        val buf = ByteArray(1024)

        while (entryFileStream.read(buf).also { len = it } != -1) {
            bufferedOutputStream.write(buf, 0, len)
        }

        bufferedOutputStream.flush()
    } catch (e: Exception) {
        // Errors are logged and passed on, so unzipFile stops and returns false.
        Log.e("readZipSubFile", "catch exception", e)
        throw e
    } finally {
        IoUtils.closeQuietly(bufferedOutputStream)
        IoUtils.closeQuietly(fileOutputStream)
        // This method closes the entry stream it is given.
        IoUtils.closeQuietly(entryFileStream)
    }
}

/**
 * 解压zip文件
 *
 * @param srcFile    zip源文件
 * @param destFolder 目标路径
 * @param clearDest  (非严格) 是否清理目标文件夹
 * @return true: 解压成功
 * false: 解压失败
 */
fun unzipFile(srcFile: File?, destFolder: File?, clearDest: Boolean = true): Boolean {
    if (srcFile == null || !srcFile.exists() || destFolder == null) return false

    // The result is ignored in both modes, so extraction goes ahead even if the folder could not
    // be prepared.
    if (clearDest)
        recreateDirectory(destFolder)
    else
        createDirectory(destFolder)

    var zipFile: ZipFile? = null

    try {
        zipFile = ZipFile(srcFile.absolutePath)

        val entries = zipFile.entries()
        var entry: ZipEntry

        while (entries.hasMoreElements()) {
            entry = entries.nextElement()

            // One unsafe name aborts the whole extraction and returns false, and entries already
            // written stay on disk.
            if (entry.name.contains("../")) throw java.lang.Exception("Unsafe zip file!")

            if (entry.isDirectory) {
                val entryFile = File(destFolder, entry.name)

                checkZipPathTraversal(entryFile, destFolder.canonicalPath)

                if (!entryFile.exists()) entryFile.mkdirs()

                continue
            }

            val entryFileStream = zipFile.getInputStream(entry)

            if (entryFileStream != null)
                writeZipEntry(entryFileStream, entry, destFolder)
        }

        // True means every entry was visited and every file was written.
        return true
    } catch (e: Exception) {
        Log.e("unzip", "catch exception", e)
    } finally {
        try {
            zipFile?.close()
        } catch (ignore: Exception) {
        }
    }

    return false
}
