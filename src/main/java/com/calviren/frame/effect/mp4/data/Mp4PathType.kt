/*
 * Names two kinds of path, URL and FILE, for an MP4 effect's source.
 */
package com.calviren.frame.effect.mp4.data

enum class Mp4PathType {
    URL, FILE
}
