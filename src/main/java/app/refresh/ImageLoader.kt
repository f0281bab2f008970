package app.refresh

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calviren.frame.util.AppUtil
import com.app.core.module.image.ImageListener
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest

/**
 * Loads pictures by url or file path outside of an image view, through the app's image cache.
 */
object ImageLoader {

    val instance: ImageLoader
        get() = this

    /**
     * Fetches the picture into the cache in the background, for a later screen to show at once.
     */
    fun preload(url: String?) {
        if (url.isNullOrEmpty()) return
        Glide.with(AppUtil.appContext).downloadOnly().load(url).submit()
    }

    fun download(url: String?) = preload(url)

    /**
     * Whether the picture is in the cache. It waits for the cache, so not on the main thread.
     */
    fun isImageCached(url: String?): Boolean = cachedFile(url, 0, 0) != null

    fun exists(url: String?): Boolean = isImageCached(url)

    /**
     * The cached file of the picture, or null when it is not cached. It waits for the cache, so
     * not on the main thread.
     */
    fun getLocalPath(url: String?, width: Int, height: Int): String? = cachedFile(url, width, height)?.absolutePath

    private fun cachedFile(url: String?, width: Int, height: Int) = if (url.isNullOrEmpty()) {
        null
    } else {
        try {
            val request = Glide.with(AppUtil.appContext).downloadOnly().load(url).onlyRetrieveFromCache(true)
            (if (width > 0 && height > 0) request.submit(width, height) else request.submit()).get()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Decodes the picture and hands it to the listener on the main thread.
     */
    fun load(url: String?, listener: ImageLoadListener) {
        mainHandler.post {
            listener.onStart()
            if (url.isNullOrEmpty()) {
                listener.onFailure()
                return@post
            }
            Glide.with(AppUtil.appContext).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    listener.onSuccess(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    listener.onFailure()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    listener.onCancel()
                }
            })
        }
    }

    /**
     * Decodes the picture through the image pipeline and hands the listener its own reference to
     * the decoded image on the main thread.
     */
    fun load(url: String?, listener: ImageListener) {
        if (url.isNullOrEmpty()) {
            mainHandler.post { listener.onFailure() }
            return
        }
        val source = Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(url), null)
        source.subscribe(object : BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            override fun onNewResultImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                if (!dataSource.isFinished) return
                val reference = dataSource.result
                if (reference == null) listener.onFailure() else listener.onSuccess(reference)
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                listener.onFailure()
            }
        }, UiThreadImmediateExecutorService.getInstance())
    }

    private val mainHandler = Handler(Looper.getMainLooper())
}
