/*
 * Bottom sheet that lets the user choose between two calculator modes and start the chosen one.
 * Taps on the two mode views swap their backgrounds and set chooseIndex. The start button then
 * branches on that index. The limit mode opens the timing dialog through the router. The other
 * mode first checks the activity-scoped calculator state, then sends a start request for the
 * current room and reacts to the result.
 */
package com.calviren.misu.room.calculator.operation

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.network.data.ServerCode
import com.calviren.misu.room.R
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.calculator.timing.CalculatorViewModel
import com.calviren.misu.room.data.CalMode
import com.calviren.misu.room.data.CalState
import app.room.binding.StartModeBinding

import app.result.Result2
import app.room.factory.RoomViewModelFactory
import app.route.Router
import app.ui.toast.showToastRes
import com.calviren.frame.mvvm.view.viewBinding

class CalculatorModeDialog : BottomDialogFragment(R.layout.room_fragment_calculator_mode), View.OnClickListener {
    override val fgTag: String = "CalculatorModeDialog"
    val binding by viewBinding { StartModeBinding.bind(it) }
    private val calculatorViewModel by activityViewModels<CalculatorViewModel> { RoomViewModelFactory() }
    private val attrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }
    /**
     * 0 selects normalMode and 1 selects limitMode. It starts at 0, so normal mode is chosen until
     * the user taps the other option.
     */
    var chooseIndex = 0
    override fun initViews() {
        super.initViews()
        binding.apply {
            normalMode.setOnClickListener(this@CalculatorModeDialog)
            limitMode.setOnClickListener(this@CalculatorModeDialog)
            start.setOnClickListener(this@CalculatorModeDialog)
        }
    }

    override fun onClick(v: View) {
        when (v) {
            binding.limitMode -> {
                // Tapping the mode that is already selected does nothing, so the backgrounds are
                // not set again.
                if (chooseIndex == 1) {
                    return
                }
                binding.apply {
                    limitMode.setBackgroundResource(R.drawable.calculator_item_press)
                    normalMode.setBackgroundResource(R.drawable.calculator_bg_radius12)
                }
                chooseIndex = 1
            }

            binding.normalMode -> {
                if (chooseIndex == 0) {
                    return
                }
                binding.apply {
                    limitMode.setBackgroundResource(R.drawable.calculator_bg_radius12)
                    normalMode.setBackgroundResource(R.drawable.calculator_item_press)
                }
                chooseIndex = 0
            }

            binding.start -> {
                startCalculator()
            }
        }
    }

    private fun startCalculator() {
        // Limit mode sends no request from here. It shows the routed dialog on the parent manager,
        // if the route resolves, and closes this sheet.
        if (chooseIndex == 1) {
            Router.newTarget<BaseDialogFragment>("/room/calculator/time")
                ?.show(parentFragmentManager)
            dismiss()
            return
        }
        // A state whose first value is anything other than STOP means a calculator is already in
        // progress. In that case the user gets a tip and no request is sent. A null state counts
        // as stopped.
        if (calculatorViewModel.getStateData().value != null && calculatorViewModel.getStateData().value!!.first != CalState.STOP.value) {
            showToastRes(R.string.room_calculator_mode_tips)
            dismiss()
            return
        }
        showLoading()
        // If the room info is missing, the request uses room id 0. The result is observed with the
        // view lifecycle, so the callback stops once this sheet's view is destroyed.
        calculatorViewModel.requestPlay(attrViewModel.getRoomInfo()?.roomId ?: 0L, CalState.STARTING, CalMode.TIMING).observe(viewLifecycleOwner) {
            dismissLoading()
            if (it is Result2.Failure) {
                // One server code gets its own message about the room type. Any other failure
                // shows the common failure text, and the sheet stays open so the user can try
                // again.
                if (it.error.serverCode == ServerCode.LUDO_ROOM_OPEN_CALCULATOR_ERROR.code) {
                    showToastRes(R.string.room_calculator_start_room_type_error)
                } else {
                    showToastRes(com.calviren.misu.R.string.common_failed)
                }
            } else {
                dismiss()
            }
        }
    }
}
