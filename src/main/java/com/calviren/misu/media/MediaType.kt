/*
 * Lists the media kinds, each tied to a fixed integer type code.
 */
package com.calviren.misu.media

enum class MediaType(val type : Int) {
    CHAT_ROOM(1),
    CHAT_1V1(2),
}
