package com.app.core.module.image

import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableImage

/**
 * What ImageLoader.load reports when it decodes through the image pipeline: the decoded image's
 * reference, which the listener keeps (a clone) and closes when it is done with it.
 */
interface ImageListener {
    fun onFailure() {}

    fun onSuccess(reference: CloseableReference<CloseableImage>) {}
}
