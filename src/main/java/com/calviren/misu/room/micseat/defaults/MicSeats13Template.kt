/*
 * Wires a thirteen-seat mic layout into the shared seat-template base: the layout resource passed
 * to the base constructor is read through RoomMicSeatsBinding2, and bindSeatViews pairs the host
 * seat plus twelve numbered mic seats with their views.
 */
package com.calviren.misu.room.micseat.defaults

import androidx.fragment.app.viewModels

import com.calviren.misu.room.R
import com.calviren.misu.room.micseat.BaseSeatsTemplate
import com.calviren.misu.room.sdk.data.MicIndex

import app.room.binding.RoomMicSeatsBinding2
import app.room.seatvm.MicSeatsViewModel
import com.calviren.frame.mvvm.view.viewBinding

class MicSeats13Template : BaseSeatsTemplate<BaseDefaultSeatView, MicSeatsViewModel>(
    R.layout.room_fragment_seats_template_13
) {

    /**
     * Delegated to the AndroidX viewModels() helper, so the view model is created lazily on first
     * access and scoped to this fragment rather than shared with its activity.
     */
    override val viewModel: MicSeatsViewModel by viewModels()

    private val binding by viewBinding(RoomMicSeatsBinding2::bind)

    override fun bindSeatViews() {
        setSeatView(MicIndex.HOST, binding.ownerSeat)
        setSeatView(MicIndex.MIC_1, binding.micSeat1)
        setSeatView(MicIndex.MIC_2, binding.micSeat2)
        setSeatView(MicIndex.MIC_3, binding.micSeat3)
        setSeatView(MicIndex.MIC_4, binding.micSeat4)
        setSeatView(MicIndex.MIC_5, binding.micSeat5)
        setSeatView(MicIndex.MIC_6, binding.micSeat6)
        setSeatView(MicIndex.MIC_7, binding.micSeat7)
        setSeatView(MicIndex.MIC_8, binding.micSeat8)
        setSeatView(MicIndex.MIC_9, binding.micSeat9)
        setSeatView(MicIndex.MIC_10, binding.micSeat10)
        setSeatView(MicIndex.MIC_11, binding.micSeat11)
        setSeatView(MicIndex.MIC_12, binding.micSeat12)
    }

}
