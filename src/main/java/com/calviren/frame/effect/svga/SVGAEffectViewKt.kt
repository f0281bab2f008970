@file:JvmName("SVGAEffectViewKt")

package com.calviren.frame.effect.svga

import com.opensource.svgaplayer.SVGAParser
import com.calviren.frame.util.AppUtil

/**
 * One parser is shared by every effect view and is created on first use with the application
 * context.
 */
private val parserLazy = lazy {
    SVGAParser.shareParser().apply {
        this.init(AppUtil.appContext)
    }
}

val parser: SVGAParser
    get() = parserLazy.value
