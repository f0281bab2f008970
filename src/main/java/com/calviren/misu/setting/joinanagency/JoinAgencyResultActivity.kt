/*
 * Shows the outcome of an agency application, using the VerifyInfoResponse that
 * JoinAgencyResultActivity_IBinder reads from the intent. Its isVerify flag picks the icon,
 * heading, body text and button label. The button only closes the screen, in both cases.
 */
package com.calviren.misu.setting.joinanagency

import android.view.View
import app.route.Router
import app.setting.binding.ResultBinding
import app.util.DateUtils2
import app.util.FormatUtils
import com.calviren.frame.commonui.BaseActivity
import com.calviren.misu.setting.R
import com.calviren.misu.setting.data.VerifyInfoResponse
import app.resource.ResourceUtils
import kotlin.LazyThreadSafetyMode

class JoinAgencyResultActivity : BaseActivity() {
    private val binding: ResultBinding by lazy(LazyThreadSafetyMode.NONE) {
        ResultBinding.inflate(layoutInflater)
    }


    var verifyInfo: VerifyInfoResponse? = null

    override fun initViewModel() {
        setContentView(binding.root)

        val info = verifyInfo
        // A missing or wrongly typed extra leaves nothing to show, so the screen closes before any
        // view is filled.
        if(info == null){
            finish()
            return
        }
        binding.ivState.setImageDrawable(ResourceUtils.getDrawable(
            if (info.isVerify)  R.drawable.setting_join_agency_success else R.drawable.setting_join_agency_failed))

        binding.tvAgencyState.text = if(info.isVerify) ResourceUtils.getString(R.string.setting_apply_success) else ResourceUtils.getString(R.string.setting_apply_failed)

        // A verified response lists apply date, club name, club ID and a fixed status text. An
        // unverified one shows only a fixed failure reason and uses no field of info.
        val infoString =  if(info.isVerify){
            ResourceUtils.getString(R.string.setting_my_application_info) +
                "<br/>" + ResourceUtils.getString(R.string.setting_apply_date, DateUtils2.formatDateIso(info.applyDate)) +
                "<br/>" + ResourceUtils.getString(R.string.setting_apply_agency_name, info.clubName) +
                "<br/>" + ResourceUtils.getString(R.string.setting_apply_agency_id, info.clubId) +
                "<br/>" + ResourceUtils.getString(R.string.setting_status, ResourceUtils.getString(R.string.setting_status_text))
        } else {
            ResourceUtils.getString(R.string.setting_apply_failed_reason, ResourceUtils.getString(R.string.setting_apply_failed_reason_text))
        }

        binding.tvAgencyInfo.text = FormatUtils.fromHtml(infoString)

        binding.btnStateConfirm.setOnClickListener(::onCloseClick)
        binding.btnStateConfirm.text = if (info.isVerify) ResourceUtils.getString(com.calviren.misu.R.string.commonui_confirm) else ResourceUtils.getString(R.string.setting_apply_again)
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.instance.bindObject(this)
    }

    private fun onCloseClick(v: View){
        finish()
    }
}
