/*
 * Loads remote images into a Fresco drawee and can rewrite the URL to a size-specific variant once
 * the view's dimensions are known. Every setImageUrl overload ends in loadResizedImage. That
 * method either clears the image or hands a ResizeImageListener to waitForSize, which fires it at
 * once when a size is known, or from a pre-draw callback after measuring. The listener resolves
 * width and height, falling back to the parent, asks ResizeUrlHelper for the URL, and builds a
 * controller with resize, decode and optional postprocessor options. The setImageURI paths skip
 * resizing and build the controller directly. Both paths record url and clear finalImageSet, which
 * the shared controllerListener sets again before forwarding results to the ImageListener and, if
 * asked, updating the aspect ratio.
 */
package com.calviren.frame.commonui.fresco

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import app.resource.ResourceUtils
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import lib.app.core.image.fresco.ResizeUrlHelper
import lib.app.core.image.fresco.postprocessor.ImagePostprocessor
import app.log.Logger2

/**
 * 网络图片View
 */
open class NetworkImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : SimpleDraweeView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "NetworkImageView"
        /**
         * Zero means both "no size resolved yet" for the resolved fields and "no postprocessor"
         * for decoratorValue, since each is only acted on when above zero.
         */
        private const val DEFAULT_IMAGE_SIZE = 0
    }

    /**
     * Falls back from laid-out height to measured height to layout params height. The last can be
     * MATCH_PARENT or WRAP_CONTENT, which are negative, so callers treat any value <= 0 as
     * unknown; no layout params gives 0.
     */
    open fun getViewHeight(view: View): Int {
        var height = view.height
        if (height <= 0) {
            height = view.measuredHeight
            if (height <= 0) {
                height = view.layoutParams?.height ?: 0
            }
        }
        return height
    }

    /**
     * Same fallback chain as getViewHeight, applied to width.
     */
    open fun getViewWidth(view: View): Int {
        var width = view.width
        if (width <= 0) {
            width = view.measuredWidth
            if (width <= 0) {
                width = view.layoutParams?.width ?: 0
            }
        }
        return width
    }

    /**
     * Set only by resolveHeight and resolveWidth; they keep their last value, so hasKnownSize can
     * pass for later requests once a size has been resolved.
     */
    private var resolvedHeight: Int = DEFAULT_IMAGE_SIZE
    private var resolvedWidth: Int = DEFAULT_IMAGE_SIZE

    /**
     * The most recently requested URL, written before each load. isCurrentUrlLoaded compares
     * against it, and the failure log prints it.
     */
    private var url: String? = null

    /**
     * True only after a final image arrived for the current url; every new request clears it, so a
     * matching but unfinished URL is not treated as loaded.
     */
    private var finalImageSet = false
    /**
     * Decode option read by ResizeImageListener; only setForceStaticImage changes it, while the
     * per-call forceStaticImage arguments go to the listener's force flag.
     */
    private var forceStaticImage = true
    /**
     * When true, the controller listener sets the view's aspectRatio from the decoded image. Only
     * setImageURI(uri, keepAspectRatio) sets it, and it stays set for later loads.
     */
    private var keepAspectRatio = false

    /**
     * Set by setImageUrl(url, listener) and kept for every later load until replaced.
     */
    private var imageListener: ImageListener? = null
    /**
     * Pending size callback; cleared once it fires, when the view detaches, or when a null or
     * empty URL is loaded.
     */
    private var sizeListener: SizeListener? = null

    private val controllerListener = object : BaseControllerListener<ImageInfo>() {
        override fun onFailure(id: String?, throwable: Throwable?) {
            imageListener?.onLoadFailed()
            Logger2.warn(TAG, "controllerListener, url:$url, load failed, throwable:$throwable")
        }

        override fun onFinalImageSet(id: String, info: ImageInfo?, anim: Animatable?) {
            finalImageSet = true
            imageListener?.onImageLoaded(info)
            if (info != null && keepAspectRatio) {
                // Width over height, e.g. an 800x400 image gives 2.0, so the drawee derives one
                // dimension from the other.
                aspectRatio = info.width.toFloat() / info.height
            }
        }

        // Intermediate results update the ratio too, so layout can settle before the final image
        // arrives.
        override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
            super.onIntermediateImageSet(id, imageInfo)
            if (imageInfo != null && keepAspectRatio) {
                aspectRatio = imageInfo.width.toFloat() / imageInfo.height
            }
        }
    }

    //region 设置Image的大小
    private val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
        // Always returns true, so drawing is never cancelled. It waits until measured width and
        // height are both non-zero, then unregisters itself and fires the pending listener once.
        override fun onPreDraw(): Boolean {
            val listener = sizeListener
            // With no listener the callback stays registered and only logs on each pass.
            if (null == listener) {
                Logger2.warn(TAG, "OnPreDrawListener, url:$url, listener is null")
                return true
            }

            if (this@NetworkImageView.measuredWidth != 0 && this@NetworkImageView.measuredHeight != 0) {
                if (viewTreeObserver.isAlive)
                    viewTreeObserver.removeOnPreDrawListener(this)
                sizeListener?.onSizeReady()
                sizeListener = null
            }
            return true
        }
    }

    /**
     * Lets waitForSize skip the pre-draw wait. True when both resolved values are positive, when
     * laid-out width and resolved height are positive, or when layout params give explicit
     * positive sizes; MATCH_PARENT and WRAP_CONTENT are negative and fail.
     */
    private fun hasKnownSize(): Boolean {
        return resolvedWidth > 0 && resolvedHeight > 0
                || width > 0 && resolvedHeight > 0
                || layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0
    }

    /**
     * Uses the view's own chain, then the parent's when the result is <= 0 and the parent is a
     * View. For example, an unmeasured WRAP_CONTENT view in a 300px-tall parent gets -2, then 300.
     * The result, possibly 0 or negative, is stored.
     */
    open fun resolveHeight(): Int {
        var height = getViewHeight(this)
        if (height <= 0) {
            parent?.let { parent ->
                if (parent is View) height = getViewHeight(parent)
            }
        }
        resolvedHeight = height
        return resolvedHeight
    }

    /**
     * Width counterpart of resolveHeight, stored in resolvedWidth.
     */
    open fun resolveWidth(): Int {
        var width = getViewWidth(this)
        if (width <= 0) {
            parent?.let { parent ->
                if (parent is View) width = getViewWidth(parent)
            }
        }
        resolvedWidth = width
        return resolvedWidth
    }
    //endregion

    //region 获取Bitmap
    open fun getBitmap(): Bitmap {
        // Converts the current drawable of the hierarchy's top-level drawable, at the view's
        // laid-out width and height.
        return drawableToBitmap(this.hierarchy.topLevelDrawable.current, width, height)
    }

    /**
     * A BitmapDrawable returns its own bitmap as is, ignoring the requested size. Anything else is
     * drawn onto a new ARGB_8888 bitmap at the requested size when both are positive, otherwise at
     * the intrinsic size; createBitmap throws if that size is not positive.
     */
    open fun drawableToBitmap(drawable: Drawable, newWidth: Int, newHeight: Int): Bitmap {
        if (drawable is BitmapDrawable) {
            val bitmapDrawable = drawable as BitmapDrawable?
            if (bitmapDrawable?.bitmap != null) {
                return bitmapDrawable.bitmap
            }
        }

        val bitmap = if (newWidth > 0 && newHeight > 0) {
            Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        }

        val canvas = Canvas(bitmap)
        // Bounds must match the canvas so the drawable fills it instead of drawing at its previous
        // bounds.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }
    //endregion

    private fun isCurrentUrlLoaded(optUrl: String?): Boolean {
        return finalImageSet && optUrl == url
    }

    /**
     * Drops any pending size wait, so a detached view keeps no pre-draw callback and starts no
     * deferred load.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (viewTreeObserver.isAlive)
            viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        sizeListener = null
    }

    /**
     * Resource lookup errors are swallowed, leaving the previous placeholder in place.
     */
    open fun setDefaultImageResId(resId: Int) {
        try {
            hierarchy?.setPlaceholderImage(ResourceUtils.getDrawable(resId), ScalingUtils.ScaleType.FIT_CENTER)
        } catch (e: Exception) {
        }
    }

    /**
     * Shown when the request fails, fitted to center; errors are ignored as in
     * setDefaultImageResId.
     */
    open fun setFailureImage(resId: Int) {
        try {
            hierarchy?.setFailureImage(ResourceUtils.getDrawable(resId), ScalingUtils.ScaleType.FIT_CENTER)
        } catch (e: Exception) {
        }
    }

    open fun setForceStaticImage(forceStaticImage: Boolean) {
        this.forceStaticImage = forceStaticImage
    }

    /**
     * Stores keepAspectRatio for this and every later load, then loads through setImageURI(uri)
     * without URL rewriting.
     */
    fun setImageURI(uri: Uri?, keepAspectRatio: Boolean) {
        this.keepAspectRatio = keepAspectRatio
        setImageURI(uri)
    }

    /**
     * forceStaticImage here only decides whether ResizeImageListener reloads an already loaded
     * URL; it does not change the decode option.
     */
    open fun setImageUrl(url: String?, forceStaticImage: Boolean = false) {
        setImageUrlWithResizeOpt(url, null, DEFAULT_IMAGE_SIZE, forceStaticImage)
    }

    /**
     * A decoratorValue above 0 adds an ImagePostprocessor to the resized request; 0 or below adds
     * none.
     */
    open fun setImageUrl(url: String?, decoratorValue: Int) {
        setImageUrlWithResizeOpt(url, null, decoratorValue)
    }

    /**
     * A non-null options replaces the measured-size resize that ResizeImageListener would
     * otherwise apply.
     */
    open fun setImageUrlWithResizeOpt(url: String?, options: ResizeOptions?, decoratorValue: Int = DEFAULT_IMAGE_SIZE, forceStaticImage: Boolean = false) {
        loadResizedImage(if (url != null) Uri.parse(url) else null, options, decoratorValue, forceStaticImage)
    }

    /**
     * Turning circle mode off when no rounding params exist changes nothing.
     */
    open fun setIsAsCircle(isCircle: Boolean) {
        hierarchy?.apply {
            // Existing rounding params are updated and set back; new ones are created only when
            // circle mode is turned on.
            this.roundingParams?.apply {
                this.roundAsCircle = isCircle
                this@NetworkImageView.hierarchy.roundingParams = this
                // Leaves the function so the creation branch below runs only when no params
                // existed.
                return
            }
            if (isCircle) this.roundingParams = RoundingParams().apply { this.roundAsCircle = true }
        }
    }

    open fun setProgressBarImage(drawable: Drawable?) {
        try {
            hierarchy?.setProgressBarImage(drawable, ScalingUtils.ScaleType.FIT_CENTER)
        } catch (e: Exception) {
        }
    }

    open fun setProgressBarImage(resId: Int) {
        try {
            setProgressBarImage(ResourceUtils.getDrawable(resId))
        } catch (e: Exception) {
        }
    }

    /**
     * Direct load path: no size wait, URL rewrite or resize options, only the optional
     * postprocessor.
     */
    fun setImageURI(uri: Uri?, decoratorValue: Int = DEFAULT_IMAGE_SIZE) {
        loadImage(uri, null, decoratorValue)
    }

    /**
     * Routes this drawee entry point through loadImage, so it uses the shared controllerListener
     * and skips resizing.
     */
    override fun setImageURI(uri: Uri?, callerContext: Any?) {
        loadImage(uri, callerContext, DEFAULT_IMAGE_SIZE)
    }

    open fun setImageUrl(url: String?, imageListener: ImageListener): Unit {
        this.imageListener = imageListener
        setImageUrl(url)
    }

    //region get the view listener
    open fun waitForSize(url: String?, listener: SizeListener?) {
        if (null == listener) {
            Logger2.warn(TAG, "setViewListener, url:$url, listener is null")
            return
        }

        if (TextUtils.isEmpty(url) || hasKnownSize()) {
            listener.onSizeReady()
            return
        }
        sizeListener = listener
        // When the observer is not alive, the listener is stored but not registered here.
        if (viewTreeObserver.isAlive)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }
    //endregion

    private fun loadImage(uri: Uri?, callerContext: Any?, decoratorValue: Int) {
        // Recorded before building, so failure logs and isCurrentUrlLoaded refer to this request;
        // a null uri becomes the text "null".
        url = uri.toString()
        finalImageSet = false

        val builder = ImageRequestBuilder.newBuilderWithSource(uri)
        if (decoratorValue > 0) {
            builder.setPostprocessor(ImagePostprocessor(context, decoratorValue, 2))
        }
        val imageRequest = builder.build()

        // Passing the old controller lets Fresco reuse it, and animated images play by themselves.
        val draweeController = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setOldController(controller)
            .setControllerListener(controllerListener).setAutoPlayAnimations(true).build()
        controller = draweeController
    }

    private fun loadResizedImage(uri: Uri?, options: ResizeOptions?, decoratorValue: Int, forceStaticImage: Boolean) {
        Logger2.debug(TAG, "setImageURIWithResizeOpt,uri:$uri,options:$options")
        // A null or empty URI cancels any pending size wait, so an earlier ResizeImageListener
        // cannot load the old URL after this clear.
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            sizeListener = null
            if (viewTreeObserver.isAlive)
                viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            setImageURI("")
            return
        }

        val orgUrl = uri.toString()
        // The actual request is built in the listener's onSizeReady, either now or after
        // measuring.
        waitForSize(orgUrl, ResizeImageListener(orgUrl, this, forceStaticImage, options, decoratorValue))
    }

    //region 回调
    interface SizeListener {
        fun onSizeReady()
    }

    interface ImageListener {
        fun onImageLoaded(imageInfo: ImageInfo?)
        fun onLoadFailed()
    }
    //endregion

    //region 处理URL
    class ResizeImageListener(private val url: String,
                              private val view: NetworkImageView,
                              private val force: Boolean,
                              private val options: ResizeOptions?,
                              private val decoratorValue: Int) : SizeListener {
        override fun onSizeReady() {
            // Resolving here also refreshes resolvedWidth and resolvedHeight, which hasKnownSize
            // uses for later requests.
            val optUrl = ResizeUrlHelper.getResizeImgUrl(url, view.resolveWidth(), view.resolveHeight())
            // An empty result aborts and leaves the current image untouched.
            if (optUrl.isNullOrEmpty()) {
                Logger2.info(TAG, "getResizeImgUrl, url:$url, optUrl is null")
                return
            }
            // Skips reloading when the same resized URL already has a final image, e.g. rebinding
            // a list row with an unchanged URL; force reloads anyway.
            if (!force && view.isCurrentUrlLoaded(optUrl)) {
                Logger2.debug(TAG, "getResizeImgUrl, optUrl:$optUrl, has loaded")
                return
            }
            Logger2.debug(TAG, "getResizeImgUrl, url:$url, optUrl:$optUrl")

            view.url = optUrl
            view.finalImageSet = false

            val builder = ImageRequestBuilder.newBuilderWithSource(UriUtil.parseUriOrNull(optUrl))
            if (options != null) {
                builder.setResizeOptions(options)
            } else {
                val measuredWidth = view.measuredWidth
                val measuredHeight = view.measuredHeight
                // Downsamples decoding to the measured size only on API 21 and above and when both
                // sizes are positive; otherwise decodes at full size.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && measuredWidth > 0 && measuredHeight > 0) {
                    builder.setResizeOptions(ResizeOptions(measuredWidth, measuredHeight))
                }
            }
            if (decoratorValue > 0) builder.setPostprocessor(ImagePostprocessor(view.context, decoratorValue, 2))
            // Uses the view's forceStaticImage field, not this listener's force flag.
            builder.setImageDecodeOptions(ImageDecodeOptions.newBuilder().setForceStaticImage(view.forceStaticImage).build())

            val ctrl = Fresco.newDraweeControllerBuilder()
                .setImageRequest(builder.build())
                .setOldController(view.controller)
            // Reuses the old controller and autoplays as loadImage does; the shared
            // controllerListener sets finalImageSet for this url.
            val draweeController = ctrl.setControllerListener(view.controllerListener).setAutoPlayAnimations(true)
            view.controller = draweeController.build()
        }
    }
    //endregion

}
