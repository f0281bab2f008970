/*
 * Shows a bottom sheet offering camera or album. A tap dismisses it and reports the choice to the
 * parent fragment manager under requestKey, as action camera or album.
 */
package com.calviren.misu.profile.photo.dialog

import android.view.View
import androidx.core.os.bundleOf
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.misu.profile.R
import app.profile.binding.PhotoPickerBinding

class UploadMenuDialog : BottomDialogFragment(R.layout.profile_photo_upload_menu_layout), View.OnClickListener {

    override val fgTag = "UploadMenuDialog"

    val binding by viewBinding(PhotoPickerBinding::bind)

    override fun initViews() {
        super.initViews()
        binding.cameraCl.setOnClickListener(this)
        binding.albumCl.setOnClickListener(this)
    }

    private fun openCamera() {
        dismiss()
        val result = bundleOf("action" to "camera")
        // The bundle is the only way the choice reaches the caller, so the parent needs a listener
        // on requestKey before this fires.
        parentFragmentManager.setFragmentResult("requestKey", result)
    }

    private fun openAlbum() {
        dismiss()
        val result = bundleOf("action" to "album")
        parentFragmentManager.setFragmentResult("requestKey", result)
    }

    /**
     * Clicks on any view other than the two options do nothing and leave the sheet open.
     */
    override fun onClick(v: View?) {
        if(v == binding.cameraCl) {
            openCamera()
        } else if(v == binding.albumCl) {
            openAlbum()
        }
    }

}
