/*
 * Wires a fifteen-seat mic layout into the shared seat-template base, reading the layout resource
 * given to the base constructor through MicSeatGridBinding. bindSeatViews maps the host slot and
 * mic slots one through fourteen, in that order, onto the binding's views.
 */
package com.calviren.misu.room.micseat.defaults

import androidx.fragment.app.viewModels

import com.calviren.misu.room.R
import com.calviren.misu.room.micseat.BaseSeatsTemplate
import com.calviren.misu.room.sdk.data.MicIndex

import app.room.binding.MicSeatGridBinding
import app.room.seatvm.MicSeatsViewModel
import com.calviren.frame.mvvm.view.viewBinding

class MicSeats15Template : BaseSeatsTemplate<BaseDefaultSeatView, MicSeatsViewModel>(
    R.layout.room_fragment_seats_template_15
) {

    override val viewModel: MicSeatsViewModel by viewModels()

    /**
     * The binding type has to expose every view named in bindSeatViews, so renaming an id in the
     * layout changes the generated field that the matching setSeatView call relies on.
     */
    private val binding by viewBinding(MicSeatGridBinding::bind)

    override fun bindSeatViews() {
        setSeatView(MicIndex.HOST, binding.micOwnerSeat)
        setSeatView(MicIndex.MIC_1, binding.mic1Seat)
        setSeatView(MicIndex.MIC_2, binding.mic2Seat)
        setSeatView(MicIndex.MIC_3, binding.mic3Seat)
        setSeatView(MicIndex.MIC_4, binding.mic4Seat)
        setSeatView(MicIndex.MIC_5, binding.mic5Seat)
        setSeatView(MicIndex.MIC_6, binding.mic6Seat)
        setSeatView(MicIndex.MIC_7, binding.mic7Seat)
        setSeatView(MicIndex.MIC_8, binding.mic8Seat)
        setSeatView(MicIndex.MIC_9, binding.mic9Seat)
        setSeatView(MicIndex.MIC_10, binding.mic10Seat)
        setSeatView(MicIndex.MIC_11, binding.mic11Seat)
        setSeatView(MicIndex.MIC_12, binding.mic12Seat)
        setSeatView(MicIndex.MIC_13, binding.mic13Seat)
        setSeatView(MicIndex.MIC_14, binding.mic14Seat)
    }

}
