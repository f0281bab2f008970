/*
 * Keeps one lazily created SVGA parser, set up with the app context and shared by callers. It also
 * adds a suspending URL decode that turns the parser's callback into a Result2 success or failure.
 */
@file:JvmName("SVGAEffectViewKt")

package com.calviren.frame.effect.svga

import app.result.ApiError
import app.result.Result2
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.coroutines.suspendCancellableCoroutine
import java.net.URL
import kotlin.coroutines.resume
import com.calviren.frame.util.AppUtil

/**
 * Created on the first read of parser; lazy's default synchronized mode ensures init runs once.
 */
private val parserLazy = lazy {
    SVGAParser.shareParser().apply {
        this.init(AppUtil.appContext)
    }
}

val parser: SVGAParser
    get() = parserLazy.value

/**
 * Decodes the animation at url; the result is the parsed entity, or a failure when it can't be read.
 */
suspend fun SVGAParser.decodeUrl(url: String): Result2<SVGAVideoEntity> =
    suspendCancellableCoroutine { cont ->
        decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) = cont.resume(Result2.Success(videoItem))

            // A failure carries the url in its message, so callers can tell which animation could
            // not be decoded.
            override fun onError() = cont.resume(Result2.Failure(ApiError("svga decode failed: $url")))
        })
    }
