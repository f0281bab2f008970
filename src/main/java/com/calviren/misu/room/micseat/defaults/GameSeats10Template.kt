/*
 * Seat template for a game room with ten seats, the host plus nine members, which also enrols the
 * current user in the game. After the seat map first arrives, it asks the game view model whether
 * joining is possible. A non-owner not yet on a mic is first placed on the first unlocked empty
 * seat, and only a successful seat-on leads to joinGame; any failure shows the seats-full toast.
 */
package com.calviren.misu.room.micseat.defaults

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.room.data.model.MicSeatInfo
import app.result.Result2
import app.room.seatvm.MicSeatsViewModel
import app.ui.toast.showToastRes
import com.calviren.misu.room.R
import app.room.binding.MicSeatRowBinding
import com.calviren.misu.room.micseat.BaseSeatsTemplate
import com.calviren.misu.room.sdk.data.MicIndex
import com.calviren.frame.mvvm.view.viewBinding
import profile.module.ProfileModule

class GameSeats10Template : BaseSeatsTemplate<BaseDefaultSeatView, MicSeatsViewModel>(
    R.layout.room_fragment_game_seats_10_template
) {

    override val viewModel: MicSeatsViewModel by viewModels()
    private val binding: MicSeatRowBinding by viewBinding(MicSeatRowBinding::bind)

    override fun bindSeatViews() {
        // HOST plus MIC_1 to MIC_9 make the ten seats, each tied to its view from
        // room_fragment_game_seats_10_template.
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
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observed with viewLifecycleOwner so the callback stops when the view is destroyed.
        // The join takes a free seat, so it waits for the seat list (MIC_GET_REQUEST's answer).
        viewModel.micSeatsInfoData.observe(viewLifecycleOwner, object : Observer<Map<Int, MicSeatInfo>> {
            override fun onChanged(seats: Map<Int, MicSeatInfo>) {
                // The observer removes itself on the first emission, so the join request is sent
                // only once even if the seat map changes later.
                viewModel.micSeatsInfoData.removeObserver(this)
                // handleJoinGame runs for every value this returned LiveData emits, not just the
                // first.
                sudGameViewModel.joinGameRequest().observe(viewLifecycleOwner) {
                    handleJoinGame(it)
                }
            }
        })
    }

    private fun handleJoinGame(isJoinGame: Boolean) {
        // A false result does nothing, with no toast and no join.
        if (isJoinGame) {
            // 游戏可以加入之后, 发送麦上通知同步UI
            if (!memberViewModel.isSelfOwner() && !viewModel.isUidOnMic(ProfileModule.cachedUid)) {
                val emptySeatIndex = viewModel.getFirstUnlockEmptyMicSeatIndex()
                // A null index goes straight to the seats-full toast without any seat request.
                if (emptySeatIndex != null) {
                    // Any non-Success result, not only a full seat, ends in the same seats-full
                    // toast, and the game is not joined.
                    onSeatMicOn(emptySeatIndex, ProfileModule.cachedUid).observe(viewLifecycleOwner) { result ->
                        if (result is Result2.Success) {
                            sudGameViewModel.joinGame()
                        } else {
                            showToastRes(R.string.room_mic_seat_is_full)
                        }
                    }
                } else {
                    showToastRes(R.string.room_mic_seat_is_full)
                }
            } else {
                sudGameViewModel.joinGame()
            }
        }
    }
}
