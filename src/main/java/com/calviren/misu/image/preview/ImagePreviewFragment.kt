/*
 * Fragment that shows one image by URI with Fresco: onCreate reads the URI from the "url"
 * argument, and initViews then attaches a controller and hierarchy to the photo view.
 */
package com.calviren.misu.image.preview

import android.os.Bundle
import com.facebook.drawee.backends.pipeline.Fresco
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.frame.commonui.BaseFragment
import app.common.ui.binding.PhotoViewBinding
import com.calviren.misu.R
import com.facebook.drawee.drawable.ProgressBarDrawable
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder

class ImagePreviewFragment : BaseFragment(R.layout.fragment_image_preview) {

    private val binding: PhotoViewBinding by viewBinding(PhotoViewBinding::bind)
    /**
     * Stays empty when the argument is missing, so the controller then gets an empty URI.
     */
    private var imageUri: String = ""

    companion object {
        private const val KEY_URL = "url"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString(KEY_URL)?.let {
            imageUri = it
        }
    }

    override fun initViews() {
        super.initViews()
        // Tap-to-retry lets the user reload the image after a failed load.
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(imageUri)
            .setTapToRetryEnabled(true)
            .build()
        // FIT_CENTER keeps the whole image visible at its aspect ratio, and a progress bar is
        // shown while it loads.
        val hierarchy = GenericDraweeHierarchyBuilder(resources)
            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
            .setProgressBarImage(ProgressBarDrawable())
            .build()
        binding.photo.controller = controller
        binding.photo.hierarchy = hierarchy
    }
}
