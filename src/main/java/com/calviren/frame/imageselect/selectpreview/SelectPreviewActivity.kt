/*
 * Shows one chosen image full-screen and hands the user's confirm or cancel decision back to the
 * activity that launched it. The image URI, source tag and file path are read from the launching
 * intent before the view is built. The URI drives Fresco loading, and on confirm all three values
 * are sent back unchanged with RESULT_OK. The cancel and back buttons both end with
 * RESULT_CANCELED and no data.
 */
package com.calviren.frame.imageselect.selectpreview

import android.app.Activity
import android.content.Intent
import j.m.a.m.binding.PreviewBinding
import com.facebook.drawee.backends.pipeline.Fresco
import com.calviren.frame.commonui.BaseActivity
import com.facebook.drawee.drawable.ProgressBarDrawable
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import kotlin.LazyThreadSafetyMode

class SelectPreviewActivity: BaseActivity() {

    /**
     * NONE skips lazy-initialisation locking, so this binding must only be touched from a single
     * thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        PreviewBinding.inflate(layoutInflater)
    }

    private var selectImageUri: String = ""
    private var source: String = ""
    private var selectImagePath: String = ""

    override fun onPreCreate() {
        super.onPreCreate()
        // A missing extra or a null intent becomes an empty string, so these fields never hold
        // null and are passed on as empty values.
        selectImageUri = intent?.getStringExtra("select_image_uri") ?: ""
        source = intent?.getStringExtra("source") ?: ""
        selectImagePath = intent?.getStringExtra("select_image_path") ?: ""
    }

    override fun initViewModel() {
        setContentView(binding.root)

        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(selectImageUri)
            .setTapToRetryEnabled(true)
            .build()

        val hierarchy = GenericDraweeHierarchyBuilder(resources)
            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
            .setProgressBarImage(ProgressBarDrawable())
            .build()

        binding.ivPhoto.setController(controller)
        binding.ivPhoto.hierarchy = hierarchy

        binding.btnConfirm.setOnClickListener {
            val intent = Intent().apply {
                putExtra("source", source)
                putExtra("select_image_path", selectImagePath)
                putExtra("select_image_uri", selectImageUri)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        binding.btnCancel.setOnClickListener {
            cancelSelection()
        }

        binding.backButton.setOnClickListener {
            cancelSelection()
        }
    }

    fun cancelSelection() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    companion object

}
