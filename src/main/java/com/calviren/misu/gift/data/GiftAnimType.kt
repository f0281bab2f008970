/*
 * Maps each gift animation kind to the integer code that GiftInfo.animType is compared against.
 */
package com.calviren.misu.gift.data

enum class GiftAnimType(val type: Int) {
    IMAGE(0),
    SVGA(1),
    MP4(2),
    NEW_MP4(3)
}
