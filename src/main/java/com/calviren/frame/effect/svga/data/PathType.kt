/*
 * Lists three SVGA path kinds, each choosing a different parser decode call.
 */
package com.calviren.frame.effect.svga.data

enum class PathType {
    ASSERT, URL, FILE
}
