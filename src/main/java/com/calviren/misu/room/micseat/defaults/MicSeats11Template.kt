/*
 * Eleven-seat default layout that maps the host view and ten mic views from
 * room_fragment_seats_template_11 to their MicIndex constants. It uses a fragment-scoped
 * MicSeatsViewModel, and all behaviour beyond this mapping comes from BaseSeatsTemplate.
 */
package com.calviren.misu.room.micseat.defaults

import androidx.fragment.app.viewModels
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.misu.room.R
import app.room.binding.RoomMicSeatsBinding
import com.calviren.misu.room.micseat.BaseSeatsTemplate
import com.calviren.misu.room.sdk.data.MicIndex
import app.room.seatvm.MicSeatsViewModel

class MicSeats11Template :
	BaseSeatsTemplate<BaseDefaultSeatView, MicSeatsViewModel>(R.layout.room_fragment_seats_template_11) {
	override val viewModel: MicSeatsViewModel by viewModels()
	private val binding by viewBinding(RoomMicSeatsBinding::bind)

	/**
	 * Eleven registrations: HOST plus MIC_1 to MIC_10. It differs from the ten-seat template only
	 * by the extra MIC_10 view and a different binding class.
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
	}
}
