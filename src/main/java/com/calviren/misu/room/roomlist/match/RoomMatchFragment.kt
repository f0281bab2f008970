package com.calviren.misu.room.roomlist.match

import com.calviren.frame.commonui.BaseFragment
import com.calviren.misu.room.R

/**
 * The room tab's match page (RoomListFragment's third tab); written as a page frame: its cards,
 * banners and players wait on RoomMatchViewModel.
 */
class RoomMatchFragment : BaseFragment(R.layout.room_fragment_room_match)
