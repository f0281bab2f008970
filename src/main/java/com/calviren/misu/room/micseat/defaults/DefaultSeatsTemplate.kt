/*
 * Ties the host seat and eight member seats of the default grab-seat layout to the seat views
 * inflated from room_fragment_seats_template_default, so BaseSeatsTemplate can reach each view
 * through its MicIndex. The view model is scoped to this fragment, and the binding wraps the
 * fragment's view.
 */
package com.calviren.misu.room.micseat.defaults

import androidx.fragment.app.viewModels
import com.calviren.misu.room.R
import app.room.binding.MicSeatsBinding
import com.calviren.misu.room.micseat.BaseSeatsTemplate
import com.calviren.misu.room.sdk.data.MicIndex
import app.room.seatvm.MicSeatsViewModel
import com.calviren.frame.mvvm.view.viewBinding

/**
 * 默认抢麦的麦位模板
 */
class DefaultSeatsTemplate : BaseSeatsTemplate<BaseDefaultSeatView, MicSeatsViewModel>(
    R.layout.room_fragment_seats_template_default
) {

    override val viewModel: MicSeatsViewModel by viewModels()
    private val binding: MicSeatsBinding by viewBinding(MicSeatsBinding::bind)

    /**
     * HOST goes to micOwner, and MIC_1 to MIC_8 go to mic1 to mic8 in the same order.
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
    }
}
