/*
 * Statistics event named click_share_link_enter_room that carries the given action and parameters
 * keyed inviter and room_id.
 */
package app.room.share

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent

class ShareLinkEnterEvent (override val action: StatAction) : BaseStatEvent("click_share_link_enter_room") {
    val inviter = ParamSetter("inviter")
    val roomId = ParamSetter("room_id")
}
