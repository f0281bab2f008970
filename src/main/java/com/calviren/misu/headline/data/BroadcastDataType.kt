/*
 * Kinds of broadcast content, each tagged with an integer type code.
 */
package com.calviren.misu.headline.data

enum class BroadcastDataType(val type: Int) {
    //文字内容
    Text(0),

    //图片内容
    Image(1)
}
