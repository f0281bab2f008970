/*
 * Shows a bottom-sheet birthday picker with three wheels for year, month and day, and reports the
 * chosen date through OnBirthdaySelectedListener. The init block fills the fixed year and month
 * lists when the object is constructed. onCreate takes the starting timestamp from the arguments,
 * and initViews turns it into selectYear, selectMonth and selectDay, positions the wheels and
 * wires their listeners. Turning the year or month wheel rebuilds the day list for that month, and
 * confirm builds a timestamp from the three selections before dismissing.
 */
package com.calviren.frame.commonui.widget.wheel

import android.os.Bundle
import app.resource.ResourceUtils
import com.calviren.frame.commonui.R
import app.common.ui.binding.DatePickerBinding
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.mvvm.view.viewBinding
import app.util.UiHelper
import java.util.Calendar
import java.util.Date

class WheelBirthdayPickerDialogFragment : BottomDialogFragment(R.layout.fragment_birthday_picker) {
    companion object {
        /**
         * Argument key for the starting birthday in epoch milliseconds; a missing key reads as 0
         * and falls back to the current time.
         */
        private const val KEY_BIRTHDAY = "key_birthday"
    }

    private val binding by viewBinding(DatePickerBinding::bind)
    private val yearList = ArrayList<String>()
    private val monthList = ArrayList<String>()
    private val dayList = ArrayList<String>()
    /**
     * These hold the full year and the 1-based month and day as shown on the wheels; the month is
     * shifted to Calendar's 0-based MONTH whenever a Calendar is built.
     */
    var selectYear = 0
    var selectMonth = 0
    var selectDay = 0
    /**
     * Starting value for the wheels; onCreate replaces it from the arguments, and initViews reads
     * it.
     */
    private var birthdayTimestamp: Long = System.currentTimeMillis()
    /**
     * Current year at construction; it is the last entry of yearList and turns the selected year
     * back into a wheel index.
     */
    var nowYear = 0

    var selectBirthdayCallback: OnBirthdaySelectedListener? = null

    init {
        Calendar.getInstance().get(Calendar.YEAR).also { nowYear ->
            this.nowYear = nowYear
            // The year wheel starts at 1921; its indices are offsets from that year.
            for (year in 1921..nowYear) {
                yearList.add(year.toString())
            }
            // Month names are added in calendar order, so wheel index i is month i + 1.
            monthList.add(ResourceUtils.getString(R.string.commonui_january))
            monthList.add(ResourceUtils.getString(R.string.commonui_february))
            monthList.add(ResourceUtils.getString(R.string.commonui_march))
            monthList.add(ResourceUtils.getString(R.string.commonui_april))
            monthList.add(ResourceUtils.getString(R.string.commonui_may))
            monthList.add(ResourceUtils.getString(R.string.commonui_june))
            monthList.add(ResourceUtils.getString(R.string.commonui_july))
            monthList.add(ResourceUtils.getString(R.string.commonui_august))
            monthList.add(ResourceUtils.getString(R.string.commonui_september))
            monthList.add(ResourceUtils.getString(R.string.commonui_october))
            monthList.add(ResourceUtils.getString(R.string.commonui_november))
            monthList.add(ResourceUtils.getString(R.string.commonui_december))
        }
    }

    /**
     * Rebuilds the day wheel for selectYear and selectMonth: for year 2024 and month 2,
     * getActualMaximum gives 29, so the entries are 1 to 29. It touches binding, so it can only
     * run once the view exists.
     */
    private fun updateDayList() {
        Calendar.getInstance().also {
            it.set(Calendar.YEAR, selectYear)
            it.set(Calendar.MONTH, selectMonth - 1)
            // Keep the day valid so the calendar does not roll over into the next month.
            it.set(Calendar.DAY_OF_MONTH, 1)

            val maxDayOfMonth = it.getActualMaximum(Calendar.DAY_OF_MONTH)
            dayList.clear()
            for (day in 1..maxDayOfMonth) {
                dayList.add(day.toString())
            }
            binding.dayWheel.setEntries(dayList)
        }
    }

    override fun initViews() {
        super.initViews()

        Date(birthdayTimestamp).also { date ->
            Calendar.getInstance().also { calendar ->
                calendar.time = date
                selectYear = calendar[Calendar.YEAR]
                selectMonth = calendar[Calendar.MONTH] + 1
                selectDay = calendar[Calendar.DAY_OF_MONTH]

                binding.yearWheel.setEntries(yearList)
                binding.monthWheel.setEntries(monthList)
                // The day entries depend on the starting year and month and must be set before the
                // day wheel's index.
                updateDayList()

                // Equals selectYear - 1921 because yearList.size is nowYear - 1920: with nowYear
                // 2025 the size is 105, and selectYear 1990 gives 105 - 35 - 1 = 69.
                binding.yearWheel.setCurrentIndex(yearList.size - (nowYear - selectYear) - 1)
                binding.monthWheel.setCurrentIndex(selectMonth - 1)
                binding.dayWheel.setCurrentIndex(selectDay - 1)

                // Index 0 is 1921, matching how yearList was filled.
                binding.yearWheel.setOnWheelChangedListener { _, _, newIndex ->
                    selectYear = newIndex + 1921
                    updateDayList()
                }

                binding.monthWheel.setOnWheelChangedListener { _, _, newIndex ->
                    selectMonth = newIndex + 1
                    updateDayList()
                }

                binding.dayWheel.setOnWheelChangedListener { _, _, newIndex ->
                    selectDay = newIndex + 1
                }

                binding.confirmButton.setOnClickListener {
                    Calendar.getInstance().also {
                        // This three-argument set keeps the hour, minute and second from
                        // getInstance, so the timestamp is the chosen date at the present time of
                        // day.
                        it.set(selectYear, selectMonth - 1, selectDay)
                        val newBirthdayTimestamp = it.timeInMillis
                        selectBirthdayCallback?.onBirthdaySelected(
                            newBirthdayTimestamp,
                            UiHelper.formatBirthday(newBirthdayTimestamp)
                        )
                    }
                    // Dismisses after notifying, whether or not a listener is set.
                    dismiss()
                }

                binding.cancelButton.setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    override fun getDimAmount(): Float {
        return 0.2f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            birthdayTimestamp = it.getLong(KEY_BIRTHDAY)
        }
        // Also replaces a negative stored value, not only a missing key.
        if (birthdayTimestamp <= 0) {
            birthdayTimestamp = System.currentTimeMillis()
        }
    }

    /**
     * Receives the chosen timestamp in milliseconds and the text UiHelper.formatBirthday makes
     * from it.
     */
    interface OnBirthdaySelectedListener {
        fun onBirthdaySelected(timestamp: Long, birthdayStr: String)
    }
}
