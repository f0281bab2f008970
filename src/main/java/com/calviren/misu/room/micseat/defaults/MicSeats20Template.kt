/*
 * Wires a twenty-seat mic layout into the shared seat-template base through RoomMicSeatsBinding3.
 * Seats are paired with views only in bindSeatViews, which matches each MicIndex from HOST through
 * MIC_19 with the view of the same number. Adding a seat therefore needs both a layout view and a
 * call here.
 */
package com.calviren.misu.room.micseat.defaults

import androidx.fragment.app.viewModels

import com.calviren.misu.room.R
import com.calviren.misu.room.micseat.BaseSeatsTemplate
import com.calviren.misu.room.sdk.data.MicIndex

import app.room.binding.RoomMicSeatsBinding3
import app.room.seatvm.MicSeatsViewModel
import com.calviren.frame.mvvm.view.viewBinding

class MicSeats20Template : BaseSeatsTemplate<BaseDefaultSeatView, MicSeatsViewModel>(
    R.layout.room_fragment_seats_template_20
) {

    override val viewModel: MicSeatsViewModel by viewModels()

    private val binding by viewBinding(RoomMicSeatsBinding3::bind)

    /**
     * Makes twenty calls, one for the host seat and nineteen for the mic seats. Any MicIndex left
     * out here is not paired with a view by this template.
     */
    override fun bindSeatViews() {
        setSeatView(MicIndex.HOST, binding.micOwner)
        setSeatView(MicIndex.MIC_1, binding.mic1)
        setSeatView(MicIndex.MIC_2, binding.mic2)
        setSeatView(MicIndex.MIC_3, binding.mic3)
        setSeatView(MicIndex.MIC_4, binding.mic4)
        setSeatView(MicIndex.MIC_5, binding.mic5)
        setSeatView(MicIndex.MIC_6, binding.mic6)
        setSeatView(MicIndex.MIC_7, binding.mic7)
        setSeatView(MicIndex.MIC_8, binding.mic8)
        setSeatView(MicIndex.MIC_9, binding.mic9)
        setSeatView(MicIndex.MIC_10, binding.mic10)
        setSeatView(MicIndex.MIC_11, binding.mic11)
        setSeatView(MicIndex.MIC_12, binding.mic12)
        setSeatView(MicIndex.MIC_13, binding.mic13)
        setSeatView(MicIndex.MIC_14, binding.mic14)
        setSeatView(MicIndex.MIC_15, binding.mic15)
        setSeatView(MicIndex.MIC_16, binding.mic16)
        setSeatView(MicIndex.MIC_17, binding.mic17)
        setSeatView(MicIndex.MIC_18, binding.mic18)
        setSeatView(MicIndex.MIC_19, binding.mic19)
    }

}
