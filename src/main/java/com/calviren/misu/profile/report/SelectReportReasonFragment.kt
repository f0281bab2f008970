/*
 * Shows a bottom dialog where the user picks one reason from a fixed list and then submits a
 * report about a user through a fragment-scoped ReportViewModel. The public fields uid,
 * reportType, reportItemList and reportFrom are set from outside the class, and onCreate passes
 * the fragment to Router.bindObject. initViews builds the reason list and keeps curReason in step
 * with the selection. The report button sends the current values. observeViewModel then shows a
 * toast with the outcome and closes the dialog only on success.
 */
package com.calviren.misu.profile.report

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.log.Logger2
import com.calviren.frame.mvvm.view.FragmentViewBindings
import app.result.Result2
import app.route.Router
import app.ui.toast.showToastResWithDuration
import app.widget.choice.ChoiceListener
import app.widget.choice.ChoiceModel
import app.resource.ResourceUtils
import app.profile.viewmodel2.ProfileViewModelFactory
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.misu.R as AppR
import com.calviren.misu.profile.R
import com.calviren.misu.profile.data.ReportFrom
import com.calviren.misu.profile.data.ReportReason
import com.calviren.misu.profile.data.ReportType
import app.profile.binding.ReportDescChoiceBinding
import com.calviren.misu.profile.viewmodel.ReportViewModel

class SelectReportReasonFragment : BottomDialogFragment(R.layout.profile_fragment_select_report_reason) {

    /**
     * Id of the reported user; 0 means it was never set, which the report button only logs and
     * does not block.
     */
    var uid: Long = 0

    /**
     * A null value is sent as ReportType.OTHER when the report is submitted.
     */
    var reportType: ReportType? = ReportType.OTHER

    var reportItemList: List<String>? = null

    /**
     * Only its scene is sent, through a safe call, so a null reportFrom sends a null scene.
     */
    var reportFrom: ReportFrom? = ReportFrom.NO_INIT

    private val reportViewModel: ReportViewModel by viewModels { ProfileViewModelFactory() }

    private val binding: ReportDescChoiceBinding by FragmentViewBindings.viewBinding(
        this,
        ReportDescChoiceBinding::bind
    )

    private val reasonList = arrayListOf<ChoiceModel>()
    /**
     * Code of the chosen ReportReason, kept as a string and parsed with toInt on submit; initViews
     * replaces "0" with PORN's code before the button can be clicked.
     */
    private var curReason: String = "0"

    override fun initViews() {
        super.initViews()

        // PORN is added as pre-checked (third argument true) and curReason is set to its code, so
        // the user can submit straight away without touching the list.
        ReportReason.PORN.also {
            curReason = it.value
            reasonList.add(ChoiceModel(it.value, ResourceUtils.getString(AppR.string.common_porn), true))
        }
        reasonList.add(ChoiceModel(ReportReason.MALICIOUS_INSULTS.value, ResourceUtils.getString(AppR.string.common_malicious_insults)))
        reasonList.add(ChoiceModel(ReportReason.SWINDLE.value, ResourceUtils.getString(AppR.string.common_fraud)))
        reasonList.add(ChoiceModel(ReportReason.VIOLENCE.value, ResourceUtils.getString(AppR.string.common_violence)))
        reasonList.add(ChoiceModel(ReportReason.ADS.value, ResourceUtils.getString(AppR.string.common_ads)))
        reasonList.add(ChoiceModel(ReportReason.HARASSMENT.value, ResourceUtils.getString(AppR.string.common_harassment)))
        reasonList.add(ChoiceModel(ReportReason.OTHER.value, ResourceUtils.getString(AppR.string.common_other)))

        binding.rvChoice.setChoiceModelList(reasonList)
        // An empty selection disables the button but leaves curReason unchanged; only the first
        // chosen model is used, so this is a single-reason choice.
        binding.rvChoice.onCheckChangeListener = object : ChoiceListener {
            override fun onChoicesChanged(chosenModel: List<ChoiceModel>) {
                binding.btnReport.isEnabled = chosenModel.isNotEmpty()
                if (chosenModel.isNotEmpty()) {
                    curReason = chosenModel[0].code
                }
            }
        }

        binding.btnReport.setOnClickListener {
            if (uid == 0L) {
                Logger2.log("tag_report", "report uid is 0, reportFrom:$reportFrom")
            }
            // Reason codes must be decimal strings, because toInt turns curReason into the number
            // passed to reportUser.
            val index = curReason.toInt()
            reportViewModel.reportUser(uid, reportType ?: ReportType.OTHER, index, reportItemList, reportFrom?.scene)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The observer is tied to viewLifecycleOwner; every result other than Result2.Success
        // shows the failure toast and keeps the dialog open, so the user can retry.
        reportViewModel.reportResult.observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    showToastResWithDuration(R.string.profile_report_success, Toast.LENGTH_SHORT)
                    dismiss()
                }

                else -> {
                    showToastResWithDuration(R.string.profile_report_failed, Toast.LENGTH_SHORT)
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.bindObject(this)
    }

    companion object {
        /**
         * Returns a new instance with no arguments; its fields keep their defaults unless they are
         * set afterwards.
         */
        fun create(): SelectReportReasonFragment {
            return SelectReportReasonFragment()
        }
    }
}
