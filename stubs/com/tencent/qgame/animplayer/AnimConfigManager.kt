// Stand-in for VAP's AnimConfigManager: reads MP4 box headers (4-byte big-endian length, 4-byte type).
package com.tencent.qgame.animplayer

object AnimConfigManager {

    class BoxHead {
        var startIndex = 0L
        var length = 0
        var type: String? = null
    }

    fun parseBoxHead(boxHead: ByteArray): BoxHead? {
        if (boxHead.size != 8) return null
        val head = BoxHead()
        head.length = ((boxHead[0].toInt() and 0xff) shl 24) or ((boxHead[1].toInt() and 0xff) shl 16) or
            ((boxHead[2].toInt() and 0xff) shl 8) or (boxHead[3].toInt() and 0xff)
        head.type = String(boxHead, 4, 4, Charsets.US_ASCII)
        return head
    }
}
