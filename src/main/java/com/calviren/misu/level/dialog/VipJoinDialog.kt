/*
 * Shows a centered 303 dp dialog naming the VIP tier from vipType in its title and message, with a
 * join button that opens the pay page for that tier and reports a statistics event. vipType is a
 * plain field; onCreate passes the dialog to Router.bindObject, initViews fills the texts, and
 * onStart sizes the window.
 */
package com.calviren.misu.level.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import app.resource.ResourceUtils
import app.route.Router
import com.calviren.frame.mvvm.view.viewBinding
import app.util.DisplayUtils
import level.vip.api.VipModule
import app.ui.level.ShadowDialogBinding
import app.level.stat.NobleShowStatEvent
import app.url.UrlConstants
import app.web.bridge.nav.PayNavigation
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.level.R

internal class VipJoinDialog : BaseDialogFragment(R.layout.level_dialog_vip_join) {

    private val binding by viewBinding(ShadowDialogBinding::bind)

    var vipType: Int? = null

    override fun initViews() {
        super.initViews()
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.joinVipText.setOnClickListener {
            // No attached activity means the tap returns before opening, reporting or dismissing.
            val context = activity ?: return@setOnClickListener

            // For vipType 3 the URL becomes vipUrl followed by ?vipType=3.
            val url = UrlConstants.vipUrl + "?vipType=" + vipType
            PayNavigation.openPay(context, url)

            // Reported after the pay page is opened, with SHOW action and source NOBLE_GIFT_GUIDE.
            NobleShowStatEvent(CommonEventValue.Action.SHOW).apply {
                from.value = CommonEventValue.FROM.NOBLE_GIFT_GUIDE
            }.report()

            dismiss()
        }

        // getVipType receives the nullable vipType directly; the resulting vipName feeds both
        // title and description.
        val vipTypeObj = VipModule.getVipType(vipType)
        val vipName = vipTypeObj.vipName

        // 文案
        val text =
            ResourceUtils.getString(com.calviren.misu.R.string.common_can_not_send_vip_gift, vipName)
        // Default typeface is set in code for both texts, overriding whatever the layout gives.
        binding.descText.typeface = Typeface.DEFAULT

        binding.descText.text = text

        binding.titleText.typeface = Typeface.DEFAULT
        binding.titleText.text = ResourceUtils.getString(com.calviren.misu.R.string.common_spicial_for_nobel, vipName)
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
        val dialog = dialog ?: return
        // Without a dialog or window yet, sizing is skipped.
        val window = dialog.window ?: return

        window.setLayout(DisplayUtils.dpToPx(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.dimAmount = 0.5f

        window.attributes = params
    }
}
