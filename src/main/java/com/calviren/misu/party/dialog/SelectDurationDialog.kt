/*
 * Shows a bottom dialog with a wheel of whole-hour durations and reports the chosen one.
 * newInstance stores the initial and maximum hours in the arguments and keeps the callback on the
 * instance. onCreate reads the arguments back, and initViews fills the wheel and positions it. The
 * confirm button passes the hour count and its label to the callback before dismissing.
 */
package com.calviren.misu.party.dialog

import android.os.Bundle
import com.calviren.frame.mvvm.view.viewBinding
import app.resource.ResourceUtils
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.misu.party.R
import party.activity.callback.StatusCallback
import app.party.binding.DurationPickerBinding

/**
 * 选择时长弹窗
 */
class SelectDurationDialog : BottomDialogFragment(R.layout.party_dialog_select_duration) {

    private val binding: DurationPickerBinding by viewBinding(DurationPickerBinding::bind)

    private var selectDurationCallback: StatusCallback? = null

    /**
     * Holds labels for 1..maxDuration hours, so the entry at index i stands for i + 1 hours.
     */
    private val durationList = mutableListOf<String>()
    private var maxDuration = 48
    private var selectDuration = 1
    private var selectDurationIndex = 0

    override fun initViews() {
        super.initViews()

        for (i in 1..maxDuration) {
            durationList.add(ResourceUtils.getString(com.calviren.misu.R.string.common_hours, i))
        }

        binding.wheelDuration.entries = durationList
        binding.wheelDuration.setOnWheelChangedListener { _, _, newIndex ->
            selectDurationIndex = newIndex
        }

        // An initial value outside 1..maxDuration leaves the wheel on its first entry (1 hour); an
        // initial value of 3 selects index 2.
        if (selectDuration in 1..maxDuration) {
            selectDurationIndex = selectDuration - 1
        }

        binding.wheelDuration.setCurrentIndex(selectDurationIndex)

        binding.btnConfirm.setOnClickListener {
            // Converts the zero-based index back to hours: index 4 reports 5 with the fifth label.
            selectDurationCallback?.onCodeResult(selectDurationIndex + 1, durationList[selectDurationIndex])
            dismiss()
        }
        binding.btnCancel.setOnClickListener { dismiss() }

    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The fallbacks 1 and 48 apply only when no arguments were set.
        selectDuration = arguments?.getInt(KEY_SELECTED_DURATION) ?: 1
        maxDuration = arguments?.getInt(KEY_MAX_DURATION) ?: 48
    }

    companion object {
        private const val KEY_SELECTED_DURATION = "key_selected_duration"
        private const val KEY_MAX_DURATION = "key_max_duration"

        fun newInstance(selectedDuration: Int, maxDuration: Int, callback: StatusCallback): SelectDurationDialog {
            val arguments = Bundle()
            arguments.putInt(KEY_SELECTED_DURATION, selectedDuration)
            arguments.putInt(KEY_MAX_DURATION, maxDuration)

            val fragment = SelectDurationDialog()
            fragment.arguments = arguments
            fragment.selectDurationCallback = callback
            return fragment
        }
    }
}
