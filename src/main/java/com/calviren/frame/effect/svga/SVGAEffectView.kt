/*
 * Puts the video effect player contract on an SVGA image view. play accepts only an SVGA effect
 * entity. It sets the loop count, then decodes the path with the shared parser from assets, a URL
 * or a file, chosen by the entity's path type. When decoding succeeds, bindEntity installs a
 * completion callback and a drawable and starts the animation. A decode error reports progress
 * 101, and a null or non-SVGA entity reports 100 at once.
 */
package com.calviren.frame.effect.svga

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calviren.frame.effect.svga.data.PathType
import effect.callback.ProgressListener
import effect.core.EffectEntity
import app.video.listener.VideoEffectPlayer
import effect.svga.SVGAEffectEntity
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import java.net.URL

class SVGAEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr), VideoEffectPlayer {
    override fun addView(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both give false.
     */
    override fun isVisibility(): Boolean {
        return visibility == VISIBLE
    }

    override fun pause() {
        pauseAnimation()
    }

    /**
     * The listener hears about failures through onProgress and about the animation's end through
     * onComplete, which CompletionCallback sends on finish.
     */
    override fun play(effectEntity: EffectEntity<out VideoEffectPlayer>?, progress: ProgressListener?) {
        (effectEntity as? SVGAEffectEntity)?.let { effectEntity ->
            loops = effectEntity.loopCount


            when (effectEntity.pathType) {
                PathType.ASSERT -> {
                    parser.decodeFromAssets(effectEntity.path,
                        object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                bindEntity(videoItem, progress, effectEntity)
                            }

                            override fun onError() {
                                // 101 marks a decode failure, kept apart from the 100 sent when
                                // there is no SVGA entity to play.
                                progress?.onProgress(101)
                            }
                        })
                }
                PathType.URL -> {
                    // The URL constructor throws MalformedURLException on the calling thread when
                    // the path is not a well-formed URL, before any parsing starts.
                    parser.decodeFromURL(URL(effectEntity.path),
                        object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                bindEntity(videoItem, progress, effectEntity)
                            }

                            override fun onError() {
                                progress?.onProgress(101)
                            }
                        })
                }
                PathType.FILE -> {
                    parser.decodeFromFile(effectEntity.path, object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                bindEntity(videoItem, progress, effectEntity)
                            }

                            override fun onError() {
                                progress?.onProgress(101)
                            }
                        })
                }
                else -> Unit
            }
        } ?: let {
            progress?.onProgress(100)
        }
    }

    /**
     * This overload takes a Boolean, and hiding uses GONE, so a hidden view also gives up its
     * layout space.
     */
    override fun setVisibility(visibility: Boolean) {
        setVisibility(if (visibility) VISIBLE else GONE)
    }

    override fun stop() {
        stopAnimation(true)
    }

    private fun bindEntity(entity: SVGAVideoEntity, progress: ProgressListener?, effectEntity: SVGAEffectEntity) {
        // The callback is replaced on each bind, so only the listener from the latest play that
        // decoded gets onComplete.
        callback = CompletionCallback(progress)
        // With no dynamic entity, an empty SVGADynamicEntity is used so the drawable always gets one.
        val dynamicItem = effectEntity.dynamicEntity ?: SVGADynamicEntity()
        // The drawable must be in place before startAnimation, which animates whatever drawable
        // the view holds.
        setImageDrawable(SVGADrawable(entity, dynamicItem))
        // The animation repeats according to the loops value that play set before decoding.
        startAnimation()
    }
}
