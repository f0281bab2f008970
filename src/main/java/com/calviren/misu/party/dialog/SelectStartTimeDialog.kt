/*
 * Lets the user pick a start time from day, hour and minute wheels covering a fixed number of days
 * from a reference moment. newInstance puts the reference time and an optional earlier selection
 * into the arguments, and onCreate reads them. initViews builds the wheels, keeps the first day
 * from going earlier than the reference, and positions the wheels on the earlier selection or on
 * the reference time. Confirming rebuilds a timestamp from the reference date plus the chosen
 * offsets. It rejects the result when it is more than a minute before the reference; otherwise it
 * reports the millis and a readable label.
 */
package com.calviren.misu.party.dialog

import android.os.Bundle
import com.calviren.frame.mvvm.view.viewBinding
import app.util.daysBetween
import app.util.nextDaysList
import app.resource.ResourceUtils
import app.ui.toast.showToast
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.misu.party.R
import party.activity.callback.IdCallback
import app.party.binding.PartyTimePickerBinding
import java.util.Calendar
import java.util.Date

/**
 * 选择开始时间弹窗
 */
class SelectStartTimeDialog : BottomDialogFragment(R.layout.party_dialog_select_start_time) {

    private val binding: PartyTimePickerBinding by viewBinding(PartyTimePickerBinding::bind)

    var selectCallback: IdCallback? = null

    private var dayList = listOf<String>()
    /**
     * Hour and minute labels are built so that each index equals its numeric value, which lets the
     * selection indices be used directly as calendar fields.
     */
    private val hourList = mutableListOf<String>()
    private val minuteList = mutableListOf<String>()

    private var selectTimestamp = 0L
    private var startTimestamp = System.currentTimeMillis()
    private var startHours = 0
    private var startMinute = 0

    private var selectDayIndex = 0
    private var selectHourIndex = 0
    private var selectMinuteIndex = 0

    private var hasShowCanNotSelectToast = false

    override fun initViews() {
        super.initViews()

        // 开始时间
        dayList = nextDaysList(startTimestamp, DAY_FUTURE_INTERVAL)

        for (i in 0 until 24) {
            hourList.add("$i")
        }
        for (i in 0 until 60) {
            minuteList.add("${if (i < 10) "0$i" else i}")
        }

        binding.wheelDay.entries = dayList
        binding.wheelHour.entries = hourList
        binding.wheelMinute.entries = minuteList

        binding.wheelDay.setOnWheelChangedListener { _, _, newIndex ->
            selectDayIndex = newIndex
        }
        // On the first day, an hour earlier than the reference hour snaps back to it with
        // animation instead of being recorded.
        binding.wheelHour.setOnWheelChangedListener { _, _, newIndex ->
            if (selectDayIndex == 0) {
                if (newIndex < startHours) {
                    binding.wheelHour.setCurrentIndex(startHours, true)
                } else {
                    selectHourIndex = newIndex
                }
            } else {
                selectHourIndex = newIndex
            }
        }
        // Minutes are limited only when both the first day and the reference hour are chosen: with
        // a reference of 14:05, scrolling to minute 02 snaps back to 05.
        binding.wheelMinute.setOnWheelChangedListener { _, _, newIndex ->
            if (selectDayIndex == 0 && selectHourIndex == startHours) {
                if (newIndex < startMinute) {
                    binding.wheelMinute.setCurrentIndex(startMinute, true)
                } else {
                    selectMinuteIndex = newIndex
                }
            } else {
                selectMinuteIndex = newIndex
            }
        }

        val calendar = Calendar.getInstance()
        val startTime = Date(startTimestamp)
        calendar.time = startTime
        startHours = calendar.get(Calendar.HOUR_OF_DAY)
        startMinute = calendar.get(Calendar.MINUTE)

        // 第一页
        selectDayIndex = 0
        // 已选时间在范围内时定位到该时间
        if (selectTimestamp > 0) {
            val selectTime = Date(selectTimestamp)
            // A selection is reused only when it falls after the reference and within
            // DAY_FUTURE_INTERVAL days. Otherwise the calendar keeps the reference time, and the
            // wheels open at that hour and minute on the first day.
            if (selectTime.after(startTime) && daysBetween(startTime, selectTime) < DAY_FUTURE_INTERVAL) {
                selectDayIndex = daysBetween(startTime, selectTime)
                calendar.time = selectTime
            }
        }

        selectHourIndex = calendar.get(Calendar.HOUR_OF_DAY)
        selectMinuteIndex = calendar.get(Calendar.MINUTE)

        binding.wheelDay.setCurrentIndex(selectDayIndex)
        binding.wheelHour.setCurrentIndex(selectHourIndex)
        binding.wheelMinute.setCurrentIndex(selectMinuteIndex)

        binding.btnConfirm.setOnClickListener {
            // Adding the day offset through DAY_OF_YEAR relies on the default lenient Calendar to
            // carry over into the next year.
            val selectTimeCalendar = Calendar.getInstance().apply {
                time = Date(startTimestamp)
                set(Calendar.DAY_OF_YEAR, get(Calendar.DAY_OF_YEAR) + selectDayIndex)
                set(Calendar.HOUR_OF_DAY, selectHourIndex)
                set(Calendar.MINUTE, selectMinuteIndex)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val selectTime = selectTimeCalendar.timeInMillis
            // A one-minute tolerance is needed because the picked time has its seconds zeroed.
            // With a reference of 14:05:40, choosing 14:05 yields 14:05:00, which is 40 seconds
            // earlier and is still accepted.
            if (selectTime < startTimestamp - 60*1000) {
                showToast(ResourceUtils.getString(R.string.party_activity_select_past_time))
                return@setOnClickListener
            }

            selectCallback?.onIdResult(
                selectTime,
                "${dayList[selectDayIndex]} ${hourList[selectHourIndex]}:${minuteList[selectMinuteIndex]}"
            )
            dismiss()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        selectTimestamp = arguments?.getLong(KEY_SELECTED_TIME) ?: 0
        startTimestamp = arguments?.getLong(KEY_START_TIME) ?: 0
    }

    companion object {
        private const val KEY_SELECTED_TIME = "key_selected_time"
        private const val KEY_START_TIME = "key_start_time"

        /**
         * Sets the number of days offered in the day wheel and the upper bound for reusing a
         * preselected time.
         */
        private const val DAY_FUTURE_INTERVAL = 30

        fun newInstance(selectedTime: Long, startTime: Long, callback: IdCallback): SelectStartTimeDialog {
            val arguments = Bundle()
            arguments.putLong(KEY_SELECTED_TIME, selectedTime)
            arguments.putLong(KEY_START_TIME, startTime)

            val fragment = SelectStartTimeDialog()
            fragment.arguments = arguments
            fragment.selectCallback = callback
            return fragment
        }
    }
}
