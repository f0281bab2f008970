package app.refresh

import android.graphics.Bitmap

/**
 * What ImageLoader.load reports; a listener takes only the calls it needs.
 */
interface ImageLoadListener {
    fun onStart() {}

    fun onProgress(progress: Float) {}

    fun onSuccess(bitmap: Bitmap) {}

    fun onFailure() {}

    fun onCancel() {}
}
