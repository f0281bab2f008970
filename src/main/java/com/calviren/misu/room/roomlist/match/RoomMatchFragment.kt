package com.calviren.misu.room.roomlist.match

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.MatchEntryCardConfig
import app.room.banner.match.DiffItem
import app.room.banner.match.MatchItemDiffCallback
import app.room.banner.match.RoomMatchEntryData
import app.room.match.card.MatchCardAdapter
import app.room.match.card.MatchCardListener
import app.route.Router
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.room.R
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom

/**
 * The room tab's match page (RoomListFragment's third tab): the match card from RoomMatchViewModel's
 * counts and hand flags with the cached first-brush card configs; a tapped card starts its chat or
 * game match and opens the matched room.
 */
class RoomMatchFragment : BaseFragment(R.layout.room_fragment_room_match), MavericksView, MatchCardListener {
    private val viewModel: RoomMatchViewModel by fragmentViewModel()

    private val listAdapter = MultiTypeListAdapter<DiffItem>(MatchItemDiffCallback())

    override fun initViews() {
        listAdapter.register(RoomMatchEntryData::class.java, MatchCardAdapter(this))
        requireView().findViewById<RecyclerView>(R.id.match_card_list).run {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
    }

    override fun loadData() {
        viewModel.randomPersonCount()
        viewModel.checkHandAnimStrategy()
    }

    override fun invalidate() = withState(viewModel) { state ->
        val cards = ConfigManager.getInstance().readCachedChargeConfig()?.cardConfigs.orEmpty()
        listAdapter.submitList(listOf(RoomMatchEntryData(state.ludoPlayerCounts, state.teenPattiPlayerCount,
            state.chatPlayerCount, cards, cards.isEmpty(), state.showMatchHand, state.showChatHand)))
    }

    override fun onMatchCardClick(data: MatchEntryCardConfig) {
        if (data.id == DefaultMatchEntryId.CHAT.type) {
            viewModel.startChatMatch().observe(viewLifecycleOwner) { (roomId, seat) ->
                if (roomId == 0L) return@observe
                Router.instance.buildRequest(requireActivity(), "/room")
                    .putParcelable("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.MATCH.from))
                    .putBoolean("extra_is_match", true)
                    .putInt("extra_mic_index", seat).navigate()
            }
        } else {
            viewModel.startGameMatch(data.scene).observe(viewLifecycleOwner) {
                if (it == null) return@observe
                Router.instance.buildRequest(requireActivity(), "/room")
                    .putParcelable("extra_enter_room_info", EnterRoomInfo(it.roomId, JoinRoomFrom.MATCH.from))
                    .putParcelable("extra_match_result", it).navigate()
            }
        }
    }
}
