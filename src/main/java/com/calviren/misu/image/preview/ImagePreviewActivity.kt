/*
 * Full-screen pager that previews a list of image URIs, with an optional position title, a report
 * entry for other users' images and a delete entry for the viewer's own photos. Its public fields
 * are filled from the launching intent by Router.bindObject, and initViewModel builds the pager
 * and buttons from them. Deleting calls the profile service for the current page, then removes
 * that entry from imageUris and photoIds together and records its id. finish returns the recorded
 * ids as the activity result.
 */
package com.calviren.misu.image.preview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.frame.ui.helper.ActivityInitHelper
import app.resource.ResourceUtils
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.dialogfragment.CommonDialog
import app.ui.view.setVisible
import app.ui.toast.showToastRes
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import app.route.Router
import com.calviren.misu.image.R
import com.calviren.misu.profile.data.ReportFrom
import app.gallery.preview.PreviewAdapter
import app.ui.imagepreview.ImagePreviewBinding
import profile.module.ProfileModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImagePreviewActivity : BaseActivity() {

    private val binding: ImagePreviewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ImagePreviewBinding.inflate(layoutInflater)
    }

    /**
     * Set from intent extras; when null, the pager shows the empty imageUris list instead.
     */
    var initialUris: ArrayList<String>? = null

    /**
     * Zero-based page index: read from the intent as the start page, then kept in step with the
     * pager and used to pick the photo to delete.
     */
    var currentIndex = 0

    /**
     * Uid of the images' owner; 0 means unknown, which hides the report entry.
     */
    var ownerUid = 0L

    var showTitle = true

    var fromPhoto = false

    /**
     * Parallel to imageUris by index; deletion assumes entry i of both lists is the same photo.
     */
    var photoIds: ArrayList<String>? = null

    private lateinit var adapter: PreviewAdapter

    /**
     * Passed to the adapter; deletion removes from this list and then calls notifyDataSetChanged.
     */
    private var imageUris = ArrayList<String>()

    /**
     * Ids whose deletion succeeded, handed back to the caller in finish.
     */
    private val deletedIds = ArrayList<String>()

    override fun onPreCreate() {
        super.onPreCreate()
        // Fills the intent-backed fields so the setup in initViewModel can read them.
        Router.bindObject(this)
    }

    override fun initViewModel() {
        ActivityInitHelper.init(this)
        applyNavigationBarColor(com.calviren.misu.R.color.black)
        setContentView(binding.root)

        binding.backButton.setOnClickListener {
            finish()
        }

        binding.titleText.setVisible(showTitle)

        initialUris?.let { it ->
            imageUris = it
        }

        adapter = PreviewAdapter(this, imageUris)
        val imagePager = binding.imagePager
        imagePager.adapter = adapter
        // Keeps currentIndex and the title in step; selecting position 2 of 5 shows 3/5.
        imagePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentIndex = position
                binding.titleText.text = "${position + 1}/${imageUris.size}"
            }
        })
        // For index 0 the title is written here, since the pager is already on that page; other
        // indexes get their title from the callback when currentItem is set below.
        if (currentIndex == 0) {
            binding.titleText.text = "1/${imageUris.size}"
        }
        imagePager.currentItem = currentIndex

        // Report is hidden when the owner is unknown (0) or is the viewer.
        binding.reportText.setVisibility(
            if (ownerUid == 0L || ownerUid == ProfileModule.getCachedUid()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        )
        binding.reportText.setOnClickListener {
            (Router.newTarget("/common_report") as BaseDialogFragment?)?.let {
                val bundle = Bundle()
                bundle.putLong("extra_uid", ownerUid)
                bundle.putInt("extra_report_from", ReportFrom.IMAGE_PREVIEW.scene)
                it.arguments = bundle
                it.show(supportFragmentManager)
            }
        }
        // Delete needs both a photo-album launch and the viewer owning the photos.
        binding.deleteText.setVisibility(
            if (fromPhoto && ownerUid == ProfileModule.getCachedUid()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
        binding.deleteText.setOnClickListener {
            showDeleteDialog()
        }
    }

    private fun showDeleteDialog() {
        // Returns early when there are no ids or the current page has no matching id, so the
        // dialog opens only for a page that can be deleted.
        photoIds?.apply {
            if (currentIndex >= size) {
                return
            }
        } ?: return
        CommonDialog.CommonDialogBuilder()
            .apply {
                setTitleText(
                    ResourceUtils.getString(
                        R.string.image_delete_photo_title,
                        1
                    )
                )
                    .setContentText(
                        ResourceUtils.getString(
                            R.string.image_delete_photo_content,
                            1
                        )
                    )
                setCommonDialogListener(object : CommonDialog.CommonDialogListener {

                    override fun onCancel() {
                    }

                    override fun onConfirm(dialog: CommonDialog) {
                        deletePhoto(dialog)
                    }
                })
            }
            .build()
            .show(supportFragmentManager, "deletePhotoDialog")
    }

    private fun deletePhoto(dialog: CommonDialog) {
        showProgressDialog()
        // The request runs on the network dispatcher in a standalone scope with no parent job, so
        // it is not cancelled with the activity; the UI block checks isFinishing before touching
        // views.
        CoroutineScope(Dispatcher.getNetworkDispatcher()).launch {
            if (currentIndex < 0) {
                dismissProgressDialog()
                return@launch
            }
            val resultFlag = ProfileModule.deletePhoto(photoIds!![currentIndex].toLong())
            withContext(Dispatcher.getUiDispatcher()) {
                if (isFinishing) {
                    return@withContext
                }
                dismissProgressDialog()
                if (!resultFlag) {
                    showToastRes(com.calviren.misu.R.string.common_failed)
                } else {
                    // runCatching swallows any exception from the list updates or view calls, and
                    // the steps after it are then skipped.
                    kotlin.runCatching {
                        deletedIds.add(photoIds!![currentIndex])
                        imageUris.removeAt(currentIndex)
                        photoIds?.removeAt(currentIndex)
                        // Moves to the previous page or stays at 0; deleting index 2 of 4 leaves 3
                        // items and shows index 1 as 2/3.
                        currentIndex = if (currentIndex > 0) currentIndex - 1 else 0
                        //刷新ViewPager
                        binding.imagePager.adapter?.notifyDataSetChanged()
                        binding.imagePager.currentItem = currentIndex
                        binding.titleText.text = "${currentIndex + 1}/${imageUris.size}"
                        dialog.dismiss()
                        // Closes once no ids remain or the list is null, so finish then reports
                        // deletedIds.
                        if (photoIds?.isEmpty() != false) {
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun finish() {
        // The result is set only when something was deleted; otherwise the caller gets the default
        // result.
        if (deletedIds.isNotEmpty()) {
            val data = Intent().apply {
                putStringArrayListExtra("key_photo_delete_id_list", deletedIds)
            }
            setResult(Activity.RESULT_OK, data)
        }
        super.finish()
    }

    companion object
}
