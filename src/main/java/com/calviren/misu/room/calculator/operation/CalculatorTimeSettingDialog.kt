/*
 * Bottom dialog that lets the user pick a countdown length from a three-column grid and start a
 * countdown for the current room. loadData builds the list of durations in seconds, from config or
 * the defaults, formats each into a label and checks the first one. Item clicks move the checked
 * flag and record its index in choosePos, and the start button sends a play request for that
 * entry's seconds. dismiss reopens the "/room/calculator" route unless start was pressed, which
 * isStart records.
 */
package com.calviren.misu.room.calculator.operation

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.network.data.ServerCode
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.room.R
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.calculator.timing.CalculatorViewModel
import com.calviren.misu.room.data.CalMode
import com.calviren.misu.room.data.CalState
import app.feature.calculator.CalculatorData
import app.feature.calculator.CalculatorDiffCallback
import app.feature.calculator.ui.CalculatorTimeBinder
import app.feature.calculator.ui.CalculatorTimeClickListener
import app.result.lazyNone
import app.result.Result2
import app.room.binding.ModeSelectBinding
import app.room.factory.RoomViewModelFactory
import app.route.Router
import app.ui.toast.showToastRes
import com.calviren.frame.mvvm.view.viewBinding

internal class CalculatorTimeSettingDialog : BottomDialogFragment(R.layout.room_fragment_calculator_time_setting),
    CalculatorTimeClickListener, View.OnClickListener {
    override val fgTag: String = "CalculatorTimeSettingDialog"

    /**
     * Activity-scoped, so the countdown state is shared with other screens in the same activity;
     * attrViewModel below is scoped to this dialog only.
     */
    private val calculatorViewModel: CalculatorViewModel by activityViewModels(
        factoryProducer = { RoomViewModelFactory() })
    private val attrViewModel: RoomAttrViewModel by viewModels(factoryProducer = { RoomViewModelFactory() })
    val binding: ModeSelectBinding by viewBinding(ModeSelectBinding::bind)

    private val listAdapter by lazyNone {
        MultiTypeListAdapter<CalculatorData>(CalculatorDiffCallback())
    }

    /**
     * Index in listAdapter.currentList of the checked entry; it starts at 0 to match loadData,
     * which checks the first item.
     */
    private var choosePos: Int = 0

    /**
     * Set as soon as start is pressed, even if the request later fails, so every later dismiss
     * skips reopening the calculator route.
     */
    private var isStart: Boolean = false

    /**
     * Default durations in seconds: 20 s, 5 min, 10 min, 30 min, 1 h and 2 h; loadData may replace
     * them all.
     */
    private val times = mutableListOf(20L, 5 * 60L, 10 * 60L, 30 * 60L, 60 * 60L, 2 * 60 * 60L)

    /**
     * Splits seconds into hours, minutes and seconds and drops zero parts, e.g. 3725 gives 1 hour,
     * (3725-3600)/60 = 2 and 125 % 60 = 5, so "1 hour 2 mins 5 secs"; 0 yields an empty label.
     */
    private fun genCalculatorData(sec: Long): CalculatorData {
        val hour = sec / 3600
        val min = (sec - hour * 3600) / 60
        val second = (sec - hour * 3600) % 60
        var str = ""
        if (hour > 0) {
            str += if (hour == 1L) "1 hour" else String.format("%d hours", hour)
        }
        if (min > 0) {
            if (str.isNotEmpty()) {
                str += " "
            }
            str += if (min == 1L) "1 min" else String.format("%d mins", min)
        }
        if (second > 0) {
            if (str.isNotEmpty()) {
                str += " "
            }
            str += if (second == 1L) "1 sec" else String.format("%d secs", second)
        }
        return CalculatorData(str, sec)
    }

    private fun startCalculator() {
        isStart = true
        // A non-null state other than STOP means a countdown is already active, so it shows a tip
        // and closes without sending a request; because isStart is already true, the calculator
        // route is not reopened.
        if (null != calculatorViewModel.getStateData().value && calculatorViewModel.getStateData().value!!.first != CalState.STOP.value) {
            showToastRes(R.string.room_calculator_mode_tips)
            dismiss()
            return
        }
        showLoading()
        // Falls back to room id 0 when no room info is loaded; the time comes from the entry at
        // choosePos.
        calculatorViewModel.requestPlay(
            attrViewModel.getRoomInfo()?.roomId ?: 0L,
            CalState.STARTING,
            CalMode.COUNTDOWN,
            listAdapter.currentList[choosePos].time
        ).observe(viewLifecycleOwner) { result ->
            dismissLoading()
            // On failure the dialog stays open so the user can retry; one specific server code
            // gets its own room-type message.
            if (result is Result2.Failure) {
                if (result.error.serverCode == ServerCode.LUDO_ROOM_OPEN_CALCULATOR_ERROR.code) {
                    showToastRes(R.string.room_calculator_start_room_type_error)
                } else {
                    showToastRes(com.calviren.misu.R.string.common_failed)
                }
            } else {
                dismiss()
            }
        }
    }

    /**
     * Reached from the back icon, a successful start, or the already-running check.
     */
    override fun dismiss() {
        super.dismiss()
        if (!isStart) {
            (Router.instance.newTarget("/room/calculator") as BaseDialogFragment?)?.show(parentFragmentManager)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.startText.setOnClickListener(this)
        binding.backIcon.setOnClickListener(this)

        listAdapter.register(CalculatorData::class.java, CalculatorTimeBinder(this))
        val manager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        binding.recycler.run {
            layoutManager = manager
            adapter = listAdapter
        }
    }

    override fun loadData() {
        super.loadData()
        val list = ArrayList<CalculatorData>()

        // A comma-separated config with at least one valid long replaces the defaults entirely.
        // Entries that are not valid longs are skipped, so the resulting list can be shorter.
        val config = ConfigManager.getInstance().calTimeConfig
        if (config.isNotEmpty()) {
            val array = config.split(",")
            if (array.isNotEmpty()) {
                val parsed = mutableListOf<Long>()
                array.forEach { text ->
                    try {
                        val value = text.toLong()
                        parsed.add(value)
                    } catch (e: Exception) {
                    }
                }
                if (parsed.isNotEmpty()) {
                    times.clear()
                    times.addAll(parsed)
                }
            }
        }

        // Only the first entry is pre-checked, which keeps it consistent with choosePos starting
        // at 0.
        for (i in times.indices) {
            val calculatorData = genCalculatorData(times[i])
            if (i == 0) {
                calculatorData.isChecked = true
            }
            list.add(calculatorData)
        }
        listAdapter.submitList(list)
    }

    /**
     * Clicking the entry that is already selected does nothing. Otherwise the flags are changed in
     * place on the current items instead of submitting a new list, so every row is rebound with
     * notifyDataSetChanged.
     */
    override fun onCalculatorTimeClick(data: CalculatorData, choosePos: Int) {
        if (this.choosePos == choosePos) {
            return
        }
        listAdapter.currentList[this.choosePos].isChecked = false
        listAdapter.currentList[choosePos].isChecked = true
        this.choosePos = choosePos
        listAdapter.notifyDataSetChanged()
    }

    override fun onClick(v: View) {
        // Matches the clicked view by identity against the bound views; clicks on any other view
        // are ignored.
        when (v) {
            binding.startText -> {
                startCalculator()
            }
            binding.backIcon -> {
                dismiss()
            }
        }
    }

}
