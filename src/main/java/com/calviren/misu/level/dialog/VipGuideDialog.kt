/*
 * Shows a centered 303 dp dialog with an icon and message chosen by blockType, a close button, and
 * a join button that opens the VIP pay URL. blockType and vipType are plain fields set from
 * outside; onCreate passes the dialog to Router.bindObject, initViews reads both fields into the
 * views, and onStart sizes the window.
 */
package com.calviren.misu.level.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import app.resource.ResourceUtils
import app.route.Router
import com.calviren.frame.mvvm.view.viewBinding
import app.util.DisplayUtils
import level.vip.api.VipModule
import app.ui.level.VipDialogBinding
import app.url.UrlConstants
import app.web.bridge.nav.PayNavigation
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.level.R
import com.calviren.misu.level.data.VipBlockType

internal class VipGuideDialog : BaseDialogFragment(R.layout.level_dialog_vip_guide) {

    private val binding by viewBinding(VipDialogBinding::bind)

    var blockType: Int? = null

    var vipType: Int? = null

    override fun initViews() {
        super.initViews()
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.joinVipText.setOnClickListener {
            // With no activity attached the tap returns early, so the dialog also stays open.
            val context = activity ?: return@setOnClickListener

            PayNavigation.openPay(context, UrlConstants.vipUrl)

            dismiss()
        }
        val blockType = blockType
        var text = ""
        var imageRes = 0

        // Any other blockType, null included, leaves text empty and imageRes 0.
        when (blockType) {
            VipBlockType.SendVipGift.type -> {
                // vipName fills both format arguments of the gift string.
                val vipName = VipModule.getVipType(vipType).vipName
                text = ResourceUtils.getString(com.calviren.misu.R.string.common_can_not_send_vip_gift, vipName, vipName)
                imageRes = R.drawable.level_vip_gift_icon
            }
            VipBlockType.OpenSuperMic.type -> {
                text = ResourceUtils.getString(com.calviren.misu.R.string.common_can_not_open_super_mic)
                imageRes = R.drawable.level_super_mic_ic
            }
        }

        binding.iconImage.setImageResource(imageRes)

        binding.descText.text = text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Router.bindObject(this)
    }

    override fun onStart() {
        super.onStart()

        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        // Before the dialog or its window exists nothing is changed.
        val dialog = dialog ?: return
        val window = dialog.window ?: return

        // Height wraps content; the transparent background leaves only the layout's own drawing
        // visible.
        window.setLayout(DisplayUtils.dpToPx(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.dimAmount = 0.5f

        // Assigning attributes back is what makes the window apply the new gravity and dim.
        window.attributes = params
    }
}
