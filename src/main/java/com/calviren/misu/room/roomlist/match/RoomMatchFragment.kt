/*
 * Renders the match tab as one multi-type list, rebuilt on every Mavericks state change: the entry
 * card first, then the state's recommended players, then one banner row when banners exist.
 * loadData fires three view-model requests (player counts, hand animation strategy, first
 * recommendation page), whose results arrive through invalidate. Scrolling to the end asks for the
 * next page. Card and player taps route to the room screen with an EnterRoomInfo that carries the
 * join source.
 */
package com.calviren.misu.room.roomlist.match

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.MatchEntryCardConfig
import app.room.banner.match.DiffItem
import app.room.banner.match.MatchItemDiffCallback
import app.room.banner.match.RoomMatchBannerData
import app.room.banner.match.RoomMatchEntryData
import app.room.banner.match.RoomMatchPlayer
import app.room.banner.match.RoomMatchStatEvent
import app.room.match.card.MatchCardAdapter
import app.room.match.card.MatchCardListener
import app.room.match.card.PlayerAdapter
import app.room.match.card.PlayerClickListener
import app.route.Router
import app.ui.toast.showToastRes
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.room.R
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import com.calviren.misu.room.roomlist.match.view.RoomMatchBannerViewBinder

/**
 * The room tab's match page (RoomListFragment's third tab): the match card from RoomMatchViewModel's
 * counts and hand flags with the cached first-brush card configs, then the recommended players (a
 * page more at the list's end) and the operator's banners; a tapped card starts its chat or game
 * match and opens the matched room (a failed match says so), a tapped player opens their room.
 */
class RoomMatchFragment : BaseFragment(R.layout.room_fragment_room_match), MavericksView, MatchCardListener,
    PlayerClickListener {
    private val viewModel: RoomMatchViewModel by fragmentViewModel()

    private val listAdapter = MultiTypeListAdapter<DiffItem>(MatchItemDiffCallback())

    override fun initViews() {
        listAdapter.register(RoomMatchEntryData::class.java, MatchCardAdapter(this))
        listAdapter.register(RoomMatchPlayer::class.java, PlayerAdapter(this))
        // The banner binder gets the view's lifecycle owner, which ties its work to the view
        // rather than to the fragment.
        listAdapter.register(RoomMatchBannerData::class.java, RoomMatchBannerViewBinder(viewLifecycleOwner))
        requireView().findViewById<RecyclerView>(R.id.match_card_list).run {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // the next page once the list's end shows, while there is one
                    if (!recyclerView.canScrollVertically(1) && withState(viewModel) { !it.nextCursor.isNullOrEmpty() }) {
                        viewModel.loadMoreMatchRecommend()
                    }
                }
            })
        }
    }

    override fun loadData() {
        viewModel.randomPersonCount()
        viewModel.checkHandAnimStrategy()
        viewModel.refreshMatchRecommend()
    }

    /**
     * Card configs come from the cached charge config, read on every render. With none cached, the
     * card gets an empty list and its empty flag set to true. Example: 12 players and two banners
     * give 14 rows: the card, 12 players and one banner row holding both banners.
     */
    override fun invalidate() = withState(viewModel) { state ->
        val cards = ConfigManager.getInstance().readCachedChargeConfig()?.cardConfigs.orEmpty()
        listAdapter.submitList(listOf(RoomMatchEntryData(state.ludoPlayerCounts, state.teenPattiPlayerCount,
            state.chatPlayerCount, cards, cards.isEmpty(), state.showMatchHand, state.showChatHand)) +
            state.players + listOfNotNull(state.banners.takeIf { it.isNotEmpty() }?.let { RoomMatchBannerData(it) }))
    }

    /**
     * The click is logged before the room check, so a player without a room still counts as a
     * recommendation click but opens nothing.
     */
    override fun onPlayerClick(player: RoomMatchPlayer) {
        RoomMatchStatEvent.sendRecommendClick(player.uid)
        val roomId = player.roomId ?: return
        Router.instance.buildRequest(requireActivity(), "/room")
            .putParcelable("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.MATCH_PLAYER.from)).navigate()
    }

    override fun onMatchCardClick(data: MatchEntryCardConfig) {
        // Only the chat card's id starts a chat match; every other card starts a game match with
        // its own scene.
        if (data.id == DefaultMatchEntryId.CHAT.type) {
            // The chat result destructures into room id and seat. A room id of 0 counts as a
            // failed match and only shows a toast. A found room opens flagged as a match, with the
            // seat passed as the mic index.
            viewModel.startChatMatch().observe(viewLifecycleOwner) { (roomId, seat) ->
                if (roomId == 0L) {
                    showToastRes(com.calviren.misu.R.string.common_match_failed)
                    return@observe
                }
                Router.instance.buildRequest(requireActivity(), "/room")
                    .putParcelable("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.MATCH.from))
                    .putBoolean("extra_is_match", true)
                    .putInt("extra_mic_index", seat).navigate()
            }
        } else {
            viewModel.startGameMatch(data.scene).observe(viewLifecycleOwner) {
                // A null game result opens nothing and shows no toast. Otherwise the whole result
                // travels with the room request.
                if (it == null) return@observe
                Router.instance.buildRequest(requireActivity(), "/room")
                    .putParcelable("extra_enter_room_info", EnterRoomInfo(it.roomId, JoinRoomFrom.MATCH.from))
                    .putParcelable("extra_match_result", it).navigate()
            }
        }
    }
}
