/*
 * Lets the user apply to join an agency by its ID. On start the view model is asked for the
 * current verify status, and a verified user is sent straight to the result screen. Typing an ID
 * enables Apply only at six characters. Apply looks the club up, a found club is shown in a
 * confirm dialog, and confirming sends the join request. A successful join, or an already verified
 * status, is handed to the "/resultAgency" route under the "join_agency_result" extra, and this
 * screen then closes.
 */
package com.calviren.misu.setting.joinanagency

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import app.result.Result2
import app.route.Router
import app.setting.SettingViewModelFactory
import app.setting.binding.JoinAgencyActivityBinding
import app.setting.blacklist.data.ClubInfoResponse
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.commonui.dialogfragment.CommonDialog
import com.calviren.frame.commonui.dialogfragment.CommonDialog.CommonDialogBuilder
import com.calviren.misu.setting.R
import com.calviren.misu.setting.data.VerifyInfoResponse
import com.calviren.misu.setting.viewmodel.JoinAgencyViewModel
import app.frame.ui.helper.ActivityInitHelper
import app.resource.ResourceUtils
import kotlin.LazyThreadSafetyMode

class JoinAgencyActivity : BaseActivity() {
    /**
     * The lazy does no locking, so the binding must only be touched from one thread; it is
     * inflated once on first use.
     */
    private val binding: JoinAgencyActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        JoinAgencyActivityBinding.inflate(layoutInflater)
    }

    private val viewModel: JoinAgencyViewModel by viewModels(){ SettingViewModelFactory() }

    /**
     * JoinAgencyActivity_IBinder fills this from the "agency_id" extra; 0 means no ID was passed.
     */
    var agencyId = 0

    override fun initViewModel() {
        ActivityInitHelper.initActivity(this)
        setContentView(binding.root)

        //输入的ID改变监听
        binding.etIdInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                // Apply is enabled for exactly six characters, so "12345" or "1234567" leave it
                // disabled; digits are not checked here.
                binding.btnApply.isEnabled = str.length == 6
            }
        })

        binding.btnApply.setOnClickListener(::onConfirmClick)

        // With a passed ID such as 123456, the field is filled and the lookup runs at once, as if
        // Apply were tapped.
        if (agencyId != 0){
            binding.etIdInput.setText(agencyId.toString())
            binding.btnApply.performClick()
        }
    }

    override fun initData() {
        super.initData()
        viewModel.getClubManageVerifyResult()
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.apply {
            verifyResult.observe(this@JoinAgencyActivity, ::handleVerifyResult)
            manageInfoResult.observe(this@JoinAgencyActivity, ::handleJoinResult)
            findClubResult.observe(this@JoinAgencyActivity, ::handleConfirmDialog)
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.instance.bindObject(this)
    }

    private fun onConfirmClick(v: View){
        val value = binding.etIdInput.text.toString()
        // input that is not a number is ignored
        try {
            // The lookup's answer comes back through findClubResult to handleConfirmDialog.
            viewModel.getFindClubResult(value.toLong())
        } catch (e: Throwable) {
        }
    }

    /**
     * Success with isVerify true forwards the response to the result screen and closes this one.
     * Success with isVerify false keeps the form open for a new application. Any failure closes
     * this screen.
     */
    private fun handleVerifyResult(result: Result2<*>){
        when(result){
            is Result2.Success<*> -> {
                val verifyInfo = result.data as VerifyInfoResponse
                if(verifyInfo.isVerify){
                    Router.instance.buildRequest(this, "/resultAgency")
                        .putExtra("join_agency_result", verifyInfo)
                        .navigate()
                    finish()
                }

            }
            is Result2.Failure -> {
                finish()
            }
        }
    }

    /**
     * Any successful join, whatever its isVerify value, is shown on the result screen and this
     * screen closes. A failure leaves the form as it is, so the user can try again.
     */
    private fun handleJoinResult(result: Result2<*>){
        when(result){
            is Result2.Success<*> ->{
                val verifyInfo = result.data as VerifyInfoResponse
                Router.instance.buildRequest(this, "/resultAgency")
                    .putExtra("join_agency_result", verifyInfo)
                    .navigate()
                finish()
            }
            is Result2.Failure ->{
            }

        }
    }

    private fun handleConfirmDialog(result: Result2<*>){
        when(result){
            is Result2.Success<*> ->{
                binding.errorMsg.visibility = View.GONE
                val club = result.data as ClubInfoResponse
                // Builds the text from an intro line, a blank gap, then manager name, club name
                // and club ID, split by <br/> breaks.
                val dialogMessage = ResourceUtils.getString(R.string.setting_to_join_agency) +
                                    "<br/><br/>" + ResourceUtils.getString(R.string.setting_agency_leader_name, club.managerName) +
                                    "<br/>" + ResourceUtils.getString(R.string.setting_agency_name, club.clubName) +
                                    "<br/>" + ResourceUtils.getString(R.string.setting_agency_id_colon, club.clubId)
                val dialog = CommonDialogBuilder()
                    .disableCancelBtn()
                    .setTitleText(ResourceUtils.getString(R.string.setting_join_confirm))
                    .setContentText(dialogMessage)
                    .setContentAlign(3)
                    .setCommonDialogListener(object : CommonDialog.CommonDialogListener{
                        override fun onConfirm(dialog: CommonDialog) {
                            // The join request's answer arrives through manageInfoResult in
                            // handleJoinResult.
                            viewModel.getClubManageInfoResult(club.clubId)
                            dialog.dismiss()
                        }

                        override fun onCancel() {

                        }

                    })
                    .build()
                dialog.show(supportFragmentManager, "ConfirmJoinDialog")
            }
            is Result2.Failure ->{
                // Shows the error; a later successful lookup hides it again.
                binding.errorMsg.visibility = View.VISIBLE
            }

        }
    }
}
