/*
 * Shows a bottom-sheet menu with three actions and a close button. The actions open a couple page
 * in the full-screen web route, add a home-screen widget, or post a "moment" share result to the
 * parent fragment manager. Every action dismisses the dialog first.
 */
package com.calviren.misu.profile.photo.dialog

import android.view.View
import androidx.core.os.bundleOf
import com.airbnb.mvrx.MavericksView
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.mvvm.view.viewBinding
import app.route.Router
import com.calviren.misu.App
import com.calviren.misu.profile.R
import app.profile.binding.SharePanelBinding
import app.url.UrlConstants

class PhotoMenuDialog : BottomDialogFragment(R.layout.profile_photo_menu_layout), View.OnClickListener, MavericksView {

    override val fgTag = "PhotoMenuDialog"

    val binding by viewBinding(SharePanelBinding::bind)

    override fun initViews() {
        super.initViews()
        binding.cpCl.setOnClickListener(this)
        binding.widgetCl.setOnClickListener(this)
        binding.shareCl.setOnClickListener(this)
        binding.closeIv.setOnClickListener(this)

        // Hides the widget option once the app reports that it already has widgets.
        if(App.instance.hasWidgets()) {
            binding.widgetCl.visibility = View.GONE
        }
    }

    private fun connectCP() {
        dismiss()
        Router.buildRequest(requireActivity(), "/web/full_screen")
            .withString("extra_url", UrlConstants.coupleUrl)
            .navigate()
    }

    private fun addWidget() {
        dismiss()
        App.instance.addWidgetToHomeScreen()
    }

    private fun shareMoments() {
        dismiss()
        val result = bundleOf("action" to "moment")
        // Listeners on requestKey in the parent fragment manager receive action=moment;
        // UploadMenuDialog posts to the same key, so a listener tells them apart by the action
        // value.
        parentFragmentManager.setFragmentResult("requestKey", result)
    }

    /**
     * Matches the clicked view against each bound view; clicks on any other view are ignored.
     */
    override fun onClick(v: View?) {
        if(v == binding.cpCl) {
            connectCP()
        } else if(v == binding.widgetCl) {
            addWidget()
        } else if(v == binding.shareCl) {
            shareMoments()
        } else if(v == binding.closeIv) {
            dismiss()
        }
    }

    /**
     * Has no Mavericks state to render, so invalidate has no work to do.
     */
    override fun invalidate() {}

}
