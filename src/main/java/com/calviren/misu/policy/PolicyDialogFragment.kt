/*
 * Shows a full-screen dialog with the service terms and privacy policy as tappable links, plus
 * accept and reject buttons. Accepting resets DebugSwitches, dismisses the dialog, records
 * agreement in AppPref.isEnableETP and lets MainActivity continue with handleConfigRoute.
 * Rejecting opens a nested retain dialog, but only while no agreement is recorded, and
 * DebugSwitches mock mode is on while it shows. The retain dialog's confirm follows the accept
 * path, and its cancel ends the process. Each call to this fragment's dismiss turns mock mode off
 * again.
 */
package com.calviren.misu.policy

import android.os.Bundle
import android.os.Process
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.calviren.frame.mvvm.view.viewBinding
import app.debug.DebugSwitches
import app.resource.ResourceUtils
import app.route.Router
import app.ui.util.SpanUtils
import app.frame.ui.helper.ActivityInitHelper
import app.util.DisplayUtils
import app.widget.LinkColorSpan
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.dialogfragment.CommonDialog
import com.calviren.frame.commonui.drawabletoolbox.DrawableBuilder
import com.calviren.frame.storage.sp.AppPref
import com.calviren.frame.util.AppUtil
import com.calviren.misu.MainActivity
import com.calviren.misu.R
import app.ui.binding2.AgreementDialogBinding

class PolicyDialogFragment : BaseDialogFragment(R.layout.layout_fragment_policy) {

    override val fgTag = "PolicyDialogFragment"
    private val binding: AgreementDialogBinding by viewBinding(AgreementDialogBinding::bind)

    override fun initViews() {
        super.initViews()
        // Rounded blue button background built in code, with the 24dp corner radius converted to
        // pixels for the screen density.
        val dialogButtonBg = DrawableBuilder()
            .rectangle()
            .solidColor(ResourceUtils.getColor(R.color.color_FF0E78FB))
            .cornerRadius(DisplayUtils.dp2px(24f))
            .build()
        binding.confirmTv.background = dialogButtonBg

        initUserAgreement()
        binding.rejectTv.setOnClickListener {
            val topActivity = AppUtil.getTopActivity()
            // The reject tap does nothing unless a top activity exists and is an
            // AppCompatActivity.
            if (topActivity != null && topActivity is AppCompatActivity) {
                showRetainDialog()
            }
        }
        binding.confirmTv.setOnClickListener {
            // Accept order: reset the debug switches, close this dialog (whose dismiss also turns
            // mock mode off), then record agreement and route on.
            DebugSwitches.reset()
            dismiss()
            gotoNext()
        }
    }

    private fun gotoNext() {
        // Written before the checks below, so agreement is stored even when the fragment is
        // detached, hosted by another activity, or its activity is finishing; only the routing is
        // skipped in those cases.
        AppPref.isEnableETP = true // agreed: later starts skip this dialog
        if (!isAdded) {
            return
        }
        if (requireActivity() !is MainActivity) {
            return
        }
        val activity = (requireActivity() as MainActivity)
        if (activity.isFinishing) {
            return
        }
        activity.handleConfigRoute()
    }

    private fun initUserAgreement() {
        // 启用超链接
        binding.userAgreementTv.movementMethod = LinkMovementMethod.getInstance()
        val privacyPolicy = ResourceUtils.getString(R.string.privacy_policy)
        val serviceTerms = ResourceUtils.getString(R.string.service_terms)
        // The template gets the terms label first and the privacy label second; both labels are
        // then searched for in the formatted text to place the link spans.
        val agreementContent = ResourceUtils.getString(R.string.policy_tip_content, serviceTerms, privacyPolicy)
        val ssb = SpannableStringBuilder(agreementContent)
        // indexOf returns only the first occurrence, so a label that also appears earlier in the
        // text gets its link there. Example: content "Agree to Terms and Privacy" with
        // serviceTerms "Terms" gives 9, so the span covers 9 up to 14.
        val privacyPolicyPosition = agreementContent.indexOf(privacyPolicy)
        val serviceTermsPosition = agreementContent.indexOf(serviceTerms)
        // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at a span's start join the span, while text
        // inserted at its end stays outside it.
        SpanUtils.setSpanSafely(
            ssb,
            object : LinkColorSpan(R.color.color_FF2E9EFF) {

                // Opens the "/web/full_screen" route with the document address in "extra_url";
                // requireContext throws if the fragment is no longer attached when the link is
                // tapped.
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    val eulaWebUrl = "https://www.legal-docs.example/eula"
                    Router.buildRequest(requireContext(), "/web/full_screen")
                        .putExtra("extra_url", eulaWebUrl)
                        .open()
                }
            },
            serviceTermsPosition,
            serviceTermsPosition + serviceTerms.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        SpanUtils.setSpanSafely(
            ssb,
            object : LinkColorSpan(R.color.color_FF2E9EFF) {

                // Uses the same routing as the terms link, with the privacy policy address.
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    val policyWebUrl = "https://www.legal-docs.example/policy"
                    Router.buildRequest(requireContext(), "/web/full_screen")
                        .putExtra("extra_url", policyWebUrl)
                        .open()
                }
            },
            privacyPolicyPosition,
            privacyPolicyPosition + privacyPolicy.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.userAgreementTv.text = ssb
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after every dismiss, whether from the accept button or from the retain dialog's
        // confirm, which has already turned mock mode off once.
        DebugSwitches.setMockEnabled(false)
    }

    override fun getCancelable(): Boolean {
        return false
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is called here; it removes the
        // title and applies the full-screen theme.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                // Sized after super.onStart, when the dialog and its window exist, so the layout
                // fills the whole screen.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                ActivityInitHelper.init(this)
            }
        }
    }

    fun showRetainDialog() {
        // Once agreement is recorded, a reject tap shows nothing.
        val isAgree = AppPref.isEnableETP
        if (isAgree) {
            return
        }
        val commonDialogBuilder = CommonDialog.CommonDialogBuilder().apply {
            setTitleText("").setContentText(ResourceUtils.getString(R.string.policy_retain_tip))
            setCanceledOnTouchOutsideValue(false)
                .setConfirmText(ResourceUtils.getString(R.string.policy_confirm))
                .setCancelText(ResourceUtils.getString(R.string.policy_still_cancel))
            setCommonDialogListener(object : CommonDialog.CommonDialogListener {
                override fun onConfirm(dialog: CommonDialog) {
                    // Confirm mirrors the accept button: it closes both dialogs before gotoNext
                    // records agreement and routes on.
                    DebugSwitches.setMockEnabled(false)
                    dialog.dismiss()
                    DebugSwitches.reset()
                    this@PolicyDialogFragment.dismiss()
                    gotoNext()
                }

                override fun onCancel() {
                    DebugSwitches.setMockEnabled(false)
                    // Declining a second time ends the app's own process at once, with mock mode
                    // already off.
                    Process.killProcess(Process.myPid())
                }
            })
        }
        // Mock mode stays on while the retain dialog is showing; each of its two buttons turns it
        // off.
        DebugSwitches.setMockEnabled(true)
        val commonDialog = commonDialogBuilder.build()
        commonDialog.show(childFragmentManager, "policyRetainDialog")
    }
}
