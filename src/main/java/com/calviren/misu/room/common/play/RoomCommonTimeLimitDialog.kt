package com.calviren.misu.room.common.play

import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.misu.room.R

/**
 * The room play's time-limit sheet (`/room/common/time`); nothing in the app opens it by its route yet.
 */
class RoomCommonTimeLimitDialog : BottomDialogFragment(R.layout.room_fragment_pk_time) {
  override val fgTag: String = "RoomCommonTimeLimitDialog"
}
