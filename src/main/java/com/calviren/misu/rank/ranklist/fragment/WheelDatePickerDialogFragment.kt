/*
 * Shows a bottom dialog with three wheels (year, month, day) for picking a date between two months
 * before today and today. initViews reads the start timestamp from the arguments, works out
 * today's date, the earliest date and the initial selection, then fills the year wheel and builds
 * the month and day lists. Each wheel change updates the select* fields and rebuilds the lists
 * below it: a year change rebuilds months and days, a month change rebuilds days. The label lists
 * are shared between the builders and the listeners, so a wheel index maps back to a value.
 * Confirm turns the selection into a start-of-day timestamp, passes it to selectBirthdayCallback
 * and dismisses.
 */
package com.calviren.misu.rank.ranklist.fragment

import android.os.Bundle
import app.resource.ResourceUtils
import com.calviren.frame.mvvm.view.viewBinding
import app.util.UiHelper
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.misu.rank.R
import app.rank.binding.DatePickerBinding
import java.util.Calendar
import java.util.Date

/**
 * 轮盘选择日期
 */
class WheelDatePickerDialogFragment(): BottomDialogFragment(R.layout.rank_fragment_wheel_date_picker) {
    private val binding: DatePickerBinding by viewBinding(DatePickerBinding::bind)
    /**
     * Today's date, with the month counted from 1; set by initDataPicker.
     */
    private var currYear = 0
    private var currMonth = 1
    private var currDay = 1
    /**
     * Earliest date that can be picked, with the month counted from 1; initDataPicker overwrites
     * these defaults.
     */
    private var minYear = 1921
    private var minMonth = 1
    private var minDay = 1
    /**
     * The date the wheels currently show; the listeners keep it in sync with the wheels and
     * confirm reads it.
     */
    private var selectYear = 0
    private var selectMonth = 0
    private var selectDay = 0
    /**
     * monthList holds the month labels and monthIntList holds the month numbers at the same
     * indices, so a month wheel index can be turned back into a month number.
     */
    private val yearList: MutableList<String> = ArrayList()
    private val monthList: MutableList<String> = ArrayList()
    private val monthIntList: MutableList<Int> = ArrayList()
    private val dayList: MutableList<String> = ArrayList()
    /**
     * Time the picker starts on; parseIntent replaces it with the argument value if that value is
     * positive.
     */
    private var initTimestamp: Long = System.currentTimeMillis()

    override fun onStart() {
        super.onStart()
        dialog?.window?.setDimAmount(0.2f)
    }

    /**
     * Adds the month number and its label together so the two lists stay aligned; any value that
     * is not 1 to 11 falls into the else branch and gets the December label.
     */
    private fun inflateMonthList(month: Int) {
        monthIntList.add(month)
        when (month) {
            1 -> {
                monthList.add(ResourceUtils.getString(com.calviren.misu.R.string.commonui_january))
            }
            2 -> {
                monthList.add(ResourceUtils.getString(com.calviren.misu.R.string.commonui_february))
            }
            3 -> {
                monthList.add(ResourceUtils.getString(com.calviren.misu.R.string.commonui_march))
            }
            4 -> {
                monthList.add(ResourceUtils.getString(com.calviren.misu.R.string.commonui_april))
            }
            5 -> {
                monthList.add(ResourceUtils.getString(com.calviren.misu.R.string.commonui_may))
            }
            6 -> {
                monthList.add(ResourceUtils.getString(com.calviren.misu.R.string.commonui_june))
            }
            7 -> {
                monthList.add(ResourceUtils.getString(com.calviren.misu.R.string.commonui_july))
            }
            8 -> {
                monthList.add(ResourceUtils.getString(com.calviren.misu.R.string.commonui_august))
            }
            9 -> {
                monthList.add(ResourceUtils.getString(com.calviren.misu.R.string.commonui_september))
            }
            10 -> {
                monthList.add(ResourceUtils.getString(com.calviren.misu.R.string.commonui_october))
            }
            11 -> {
                monthList.add(ResourceUtils.getString(com.calviren.misu.R.string.commonui_november))
            }
            else -> {
                monthList.add(ResourceUtils.getString(com.calviren.misu.R.string.commonui_december))
            }
        }
    }

    /**
     * Calendar months count from 0, so 1 is added to each month read.
     */
    private fun initDataPicker() {
        val current = Calendar.getInstance()
        currYear = current[Calendar.YEAR]
        currMonth = current[Calendar.MONTH] + 1
        currDay = current[Calendar.DAY_OF_MONTH]

        //可选范围的最早时间为当前时间前2个月
        current.add(Calendar.MONTH, -2)
        minYear = current[Calendar.YEAR]
        minMonth = current[Calendar.MONTH] + 1
        minDay = current[Calendar.DAY_OF_MONTH]

        // A start time earlier than the earliest date is replaced by now, so the first selection
        // falls inside the window.
        if (current.timeInMillis > initTimestamp) {
            initTimestamp = System.currentTimeMillis()
        }

        current.time = Date(initTimestamp)
        selectYear = current[Calendar.YEAR]
        selectMonth = current[Calendar.MONTH] + 1
        selectDay = current[Calendar.DAY_OF_MONTH]

        // The years run from minYear to currYear inclusive; a two-month window gives one or two
        // entries.
        var iYear = minYear
        while (iYear <= currYear) {
            yearList.add(iYear.toString())
            iYear++
        }
    }

    private fun parseIntent() {
        arguments?.apply {
            // A missing key makes getLong return 0, which the check below turns into now.
            initTimestamp = this.getLong(ARG_INIT_DATE)
        }
        if (initTimestamp <= 0) {
            initTimestamp = System.currentTimeMillis()
        }
    }

    /**
     * parseIntent must run first, because initDataPicker reads initTimestamp, and both lists must
     * be built before the indexOf lookups.
     */
    override fun initViews() {
        parseIntent()
        initDataPicker()

        binding.wheelYear.setEntries(yearList)

        updateMonthList()

        updateDayList()


        // The years in yearList run one by one from minYear, so the year minus minYear is its
        // index.
        binding.wheelYear.setCurrentIndex(selectYear - minYear)
        binding.wheelMonth.setCurrentIndex(monthIntList.indexOf(selectMonth))
        binding.wheelDay.setCurrentIndex(dayList.indexOf(selectDay.toString()))

        // A year change can remove months, so the selection moves to the first month in the new
        // list before the days are rebuilt.
        binding.wheelYear.setOnWheelChangedListener { picker, oldValue, newValue ->
            selectYear = yearList[newValue].toInt()
            updateMonthList()
            selectMonth = monthIntList[0]
            updateDayList()
        }
        binding.wheelMonth.setOnWheelChangedListener { picker, oldValue, newValue ->
            selectMonth = monthIntList[newValue]
            updateDayList()
        }
        binding.wheelDay.setOnWheelChangedListener { picker, oldValue, newValue ->
            selectDay = dayList[newValue].toInt()
        }

        binding.confirmButton.setOnClickListener {
            val c = Calendar.getInstance()
            // clear() zeroes the time fields, so the result is midnight of the chosen day in the
            // default time zone.
            c.clear()
            c.set(selectYear, selectMonth - 1, selectDay)
            val time = c.timeInMillis
            selectBirthdayCallback?.onBirthdaySelected(time, UiHelper.formatBirthday(time))
            dismiss()
        }
    }

    /**
     * Months shown: with a single year, minMonth to currMonth; on the first of two years, minMonth
     * to 12; on the later year, 1 to currMonth. With today in month 1, this gives 11 and 12 for
     * the first year and 1 for the second.
     */
    private fun updateMonthList() {
        monthList.clear()
        monthIntList.clear()
        if (yearList.size < 2) {
            //只有一个年份时，按最小限制月份Month显示列表
            var iMonth = minMonth
            while (iMonth <= currMonth) {
                //since min month is not 1
                inflateMonthList(iMonth)
                iMonth++
            }
        } else if (selectYear.toString() == yearList[0]) {
            //选择最小年份时，按最小限制月份Month显示列表
            var iMonth = minMonth
            while (iMonth < 13) {
                //since min month is not 1
                inflateMonthList(iMonth)
                iMonth++
            }
        } else {
            var iMonth = 1
            while (iMonth <= currMonth) {
                inflateMonthList(iMonth)
                iMonth++
            }
        }
        binding.wheelMonth.setEntries(monthList)
    }

    private fun updateDayList() {
        //获取选中的时间:年月
        val cCurrent = Calendar.getInstance()
        // The day is set to 1 before the year and month change, so a day such as 31 cannot roll
        // over into the next month; getActualMaximum then gives the length of the month, for
        // example 29 for a leap-year February.
        cCurrent[Calendar.DAY_OF_MONTH] = 1
        cCurrent[Calendar.YEAR] = selectYear
        cCurrent[Calendar.MONTH] = selectMonth - 1
        val maxDate = cCurrent.getActualMaximum(Calendar.DAY_OF_MONTH)
        dayList.clear()
        try {
            // Only the month number is compared; within a two-month window the earliest and
            // current month numbers are never equal.
            if (selectMonth == minMonth) {
                //如果选择的月份与最小的月份相同，需要检查日期是否过小
                var iDay = minDay
                while (iDay <= maxDate) {
                    dayList.add(iDay.toString())
                    iDay++
                }
            } else if (selectMonth == currMonth) {
                var iDay = 1
                while (iDay <= currDay) {
                    dayList.add(iDay.toString())
                    iDay++
                }
            } else {
                var iDay: Int = 1
                while (iDay <= maxDate) {
                    dayList.add(iDay.toString())
                    iDay++
                }
            }
        } catch (e: Exception) {
            //如果变换日期出错，直接扫描更新当月最大日期
            dayList.clear()
            var iDay: Int = 1
            while (iDay <= maxDate) {
                dayList.add(iDay.toString())
                iDay++
            }
        }
        binding.wheelDay.setEntries(dayList)
    }

    companion object {
        private val SIMPLE_NAME = WheelDatePickerDialogFragment::class.java.simpleName

        val simpleName: String
            get() = SIMPLE_NAME
        private const val ARG_INIT_DATE = "init_date"

        /**
         * The start date is kept in the arguments so parseIntent can read it when the fragment is
         * recreated.
         */
        fun newInstance(initDate: Long) =
            WheelDatePickerDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_INIT_DATE, initDate)
                }
            }
    }

    /**
     * Set by the caller; if it is null, confirm only dismisses the dialog.
     */
    var selectBirthdayCallback: SelectBirthdayCallback? = null
    interface SelectBirthdayCallback {
        fun onBirthdaySelected(birthdayTimestamp: Long, textFormatted: String)
    }
}
