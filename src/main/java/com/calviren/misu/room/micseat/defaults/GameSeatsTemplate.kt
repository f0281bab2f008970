/*
 * Seat layout for a game room that puts the user on a mic seat before joining the game. It binds
 * the host view and eight seat views, then waits for the first seat-list update before it
 * subscribes to join-game events. On a join event, the owner or a user already on a mic joins
 * straight away. Anyone else is first placed in the first unlocked empty seat, and joins the game
 * only if that succeeds.
 */
package com.calviren.misu.room.micseat.defaults

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.room.data.model.MicSeatInfo
import app.result.Result2 as Result
import app.ui.toast.showToastRes
import com.calviren.frame.mvvm.view.viewBinding
import profile.module.ProfileModule
import com.calviren.misu.room.R
import app.room.binding.LinearMicSeatsBinding
import com.calviren.misu.room.micseat.BaseSeatsTemplate
import com.calviren.misu.room.sdk.data.MicIndex
import app.room.seatvm.MicSeatsViewModel

/**
 * 遊戲房的麥位模板，加入遊戲前會先自動上麥
 */
class GameSeatsTemplate :
	BaseSeatsTemplate<BaseDefaultSeatView, MicSeatsViewModel>(R.layout.room_fragment_game_seats_template) {
	override val viewModel: MicSeatsViewModel by viewModels()
	private val binding by viewBinding(LinearMicSeatsBinding::bind)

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

	override fun observeViewModel() {
		super.observeViewModel()

		// The join takes a free seat, so it waits for the seat list (MIC_GET_REQUEST's answer).
		viewModel.micSeatsInfoData.observe(viewLifecycleOwner, object : Observer<Map<Int, MicSeatInfo>> {
			override fun onChanged(seats: Map<Int, MicSeatInfo>) {
				// This observer removes itself on the first update, so the join-event observer is
				// registered only once. Without this, every later seat update would add another
				// observer, and handleJoinGame would run several times per join event.
				viewModel.micSeatsInfoData.removeObserver(this)
				sudGameViewModel.joinGameEvent()
					.observe(viewLifecycleOwner) { join ->
						handleJoinGame(join)
					}
			}
		})
	}

	private fun handleJoinGame(join: Boolean) {
		// A false join event does nothing.
		if (!join) return

		if (memberViewModel.isSelfOwner() || viewModel.isUidOnMic(ProfileModule.getCachedUid())) {
			sudGameViewModel.joinGame()
			return
		}

		val firstUnlockEmptyMicSeatIndex = viewModel.getFirstUnlockEmptyMicSeatIndex()
		// A null index means no seat is both unlocked and empty, so the user is told the seats are
		// full and the game is not joined.
		if (firstUnlockEmptyMicSeatIndex == null) {
			showToastRes(R.string.room_mic_seat_is_full)
			return
		}

		onSeatMicOn(firstUnlockEmptyMicSeatIndex, ProfileModule.getCachedUid())
			.observe(viewLifecycleOwner) { result ->
				if (result is Result.Success) {
					sudGameViewModel.joinGame()
				} else
					showToastRes(R.string.room_mic_seat_is_full)
			}
	}
}
