/*
 * Shows today's sign-in reward as a centered full-width dialog and lets the user claim it. The
 * result passed in through the route arguments decides the path. If it is missing or already
 * claimed, the dialog closes at once. Otherwise it shows the reward, records the showing in
 * SignInData and waits for the button. The button calls signInManager.signIn() and the LiveData
 * reply reveals the claimed state or shows a network error toast.
 */
package com.calviren.misu.operation.signin

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.util.DisplayUtils
import com.calviren.frame.mvvm.view.viewBinding
import app.resource.ResourceUtils
import app.route.Router
import app.ui.view.ViewUtils
import app.ui.toast.showToast
import app.url.UrlConstants
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.operation.R
import app.ui.binding.SignInRewardBinding

class SignInDialog : BaseDialogFragment(R.layout.operation_fragment_sign_in) {
    private val binding: SignInRewardBinding by viewBinding(SignInRewardBinding::bind)
    override val fgTag = "SignInDialog"
    var signInResult:SignInResult?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Route binding runs here, before initViews, so signInResult can be filled from the
        // arguments the way SignInDialog_IBinder reads them.
        Router.bindObject(this)
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        // Before the dialog exists there is no window to style, so the method just returns.
        val dialog = dialog ?: return
        val window = dialog.window ?: return

        window.setWindowAnimations(com.calviren.misu.R.style.CommonDialogAnim)
        // Width is the full screen width and height wraps the content. The transparent background
        // on the next lines lets the layout draw its own shape.
        window.setLayout(DisplayUtils.screenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
        }
    }

    override fun initViews() {
        super.initViews()

        val activity = activity ?: return
        if(signInResult!=null && !activity.isFinishing){
            // Only an unclaimed result, where status is false or null, is shown. A claimed one
            // dismisses the dialog.
            if(signInResult?.status != true){
                ViewUtils.hide(binding.rewardMaskCl)
                ViewUtils.hide(binding.rewardNumMaskCl)
                ViewUtils.hide(binding.signInCheckIv)
                signInResult?.let { result ->
                    binding.coinTv.text = result.price.toString()
                    binding.rewardIv.setImageUrl(result.pic)
                    binding.rewardNumTv.text = "x${result.num}"
                }
                binding.signInBtn.setOnClickListener {
                    signIn()
                }
                with(SignInData){
                    // Advance the show counter, wrapping back to 1 after 3
                    val count = showSignInCount
                    // Starting from the default 0, successive showings store 1, 2, 3, then 1
                    // again.
                    showSignInCount = (if(count<3) count else 0) + 1
                }
                SignInData.showSignInTime = System.currentTimeMillis()
                // The flag is set when the dialog is shown, not when the claim succeeds.
                SignInData.signedIn=true
             }else{
                dismiss()
            }
        }else{
            dismiss()
        }


    }

    private fun signIn(){
        showLoading()
        // Each tap starts a new request and observes a new LiveData. The observer is tied to this
        // dialog's lifecycle.
        signInManager.signIn().observe(this,Observer{
            dealWithSignInResult(it)
        } )
    }

    private fun dealWithSignInResult(isCompleted: Boolean){
        dismissLoading()
        // The value is true only when the request returned Result.Success. On failure the dialog
        // stays open, so the user can tap again.
        if(isCompleted){
            ViewUtils.show(binding.rewardMaskCl)
            ViewUtils.show(binding.rewardNumMaskCl)
            ViewUtils.show(binding.signInCheckIv)
            ViewUtils.show(binding.ribbonIv)
            binding.signInContent.text = ResourceUtils.getString(R.string.operation_sign_in_success)
            binding.signInBtn.text = ResourceUtils.getString(R.string.operation_sign_in_annual_gala)
            binding.signInBtn.setOnClickListener {
                dismiss()
                Router.buildRequest(requireContext(),"/web/full_screen").putString("extra_url",UrlConstants.annualUrl).navigate()
            }
        }else{
            showToast(ResourceUtils.getString(com.calviren.misu.R.string.common_net_error))
        }
    }
}
