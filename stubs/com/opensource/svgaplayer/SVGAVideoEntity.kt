// Stand-in for SVGAPlayer's SVGAVideoEntity (the library is not served): the bytes of one parsed
// animation file and the size the player shows it at.
package com.opensource.svgaplayer

class SVGAVideoEntity(val bytes: ByteArray, val videoSize: SVGARect = SVGARect(0.0, 0.0))

class SVGARect(val width: Double, val height: Double)
