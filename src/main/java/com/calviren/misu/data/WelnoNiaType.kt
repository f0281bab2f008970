/*
 * Gives each format constant an integer code, with UNKNOWN set to -1.
 */
package com.calviren.misu.data

enum class WelnoNiaType(val type: Int) {
    UNKNOWN(-1),
    SVGA(0),
    MP4(1),
    NEW_MP4(2);
}
