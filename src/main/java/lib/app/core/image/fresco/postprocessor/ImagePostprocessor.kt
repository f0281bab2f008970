package lib.app.core.image.fresco.postprocessor

import android.content.Context
import android.graphics.Bitmap
import com.facebook.cache.common.CacheKey
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor
import com.facebook.imagepipeline.request.BasePostprocessor

/**
 * Blurs a loaded image by blurRadius, in the given number of passes (Fresco's blur).
 */
class ImagePostprocessor(context: Context, blurRadius: Int, iterations: Int) : BasePostprocessor() {
    private val blur = BlurPostProcessor(blurRadius, context, iterations)

    override fun process(bitmap: Bitmap) = blur.process(bitmap)

    override fun getPostprocessorCacheKey(): CacheKey? = blur.postprocessorCacheKey
}
