/*
 * Reports whether a file holds a box of type vapc by walking its box headers in order from the
 * start.
 */
package app.anim.vap

import app.util.IoUtils
import com.tencent.qgame.animplayer.AnimConfigManager
import java.io.File
import java.io.RandomAccessFile

/**
 * path为空或non exist返回false
 */
fun hasVapcBox(path: String): Boolean {
    var f: RandomAccessFile? = null
    return try {
        f = RandomAccessFile(File(path), "r")
        var indexByte = 0L
        var vapcBox: AnimConfigManager.BoxHead? = null
        val head = ByteArray(8)
        // Each pass reads one 8-byte header, and a short read at end of file stops the scan.
        while (f.read(head, 0, head.size) == 8) {
            val box = AnimConfigManager.parseBoxHead(head)
            if (box == null) {
                break
            }
            if ("vapc" == box.type) {
                // vapc盒子
                box.startIndex = indexByte
                vapcBox = box
                break
            }
            // indexByte holds each box's start offset: boxes of 24 and 100 bytes put the next one
            // at 124.
            indexByte += box.length.toLong()
            // skip the rest of this box (its 8-byte header has already been read)
            f.skipBytes((box.length - 8).toLong().toInt())
        }
        vapcBox != null
    } catch (e: Exception) {
        // Any I/O or parse error, including a missing file, yields false.
        false
    } finally {
        IoUtils.closeQuietly(f)
    }
}
