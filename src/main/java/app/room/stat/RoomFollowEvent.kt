/*
 * Reports follow and take-mic-guide statistics through four companion helpers. Each helper builds
 * a RoomFollowEvent, sets sid to the current user's uid from ProfileModule, sets from_room to
 * fromType, and then calls report(). The two roomfollow helpers also put roomId in from_host,
 * while the take-mic helpers leave it unset.
 */
package app.room.stat

import profile.module.ProfileModule
import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue

/**
 * Unlike the fixed-id event classes, this one takes its id from the caller, so a single class
 * covers four event names.
 */
class RoomFollowEvent(eventId: String, override val action: StatAction) : BaseStatEvent(eventId) {
    val sid = ParamSetter("sid")

    // 关注来源
    val from_room = ParamSetter("from_room")

    /**
     * Set only by the roomfollow show and click helpers.
     */
    val from_host = ParamSetter("from_host")


    companion object {

        fun reportRoomFollowShow(fromType: Long, roomId: Long) {
            val roomFollowEvent = RoomFollowEvent("roomfollow_show", CommonEventValue.Action.SHOW)
            roomFollowEvent.sid.withValue(ProfileModule.getSelfUid())
            roomFollowEvent.from_room.withValue(fromType)
            roomFollowEvent.from_host.withValue(roomId)
            roomFollowEvent.report()
        }

        fun reportRoomFollowClick(fromType: Long, roomId: Long) {
            val roomFollowEvent = RoomFollowEvent("roomfollow_click", CommonEventValue.Action.BTN_CLICK)
            roomFollowEvent.sid.withValue(ProfileModule.getSelfUid())
            roomFollowEvent.from_room.withValue(fromType)
            roomFollowEvent.from_host.withValue(roomId)
            roomFollowEvent.report()
        }

        // Uses SHOW where the click variant uses BTN_CLICK, and the event id differs as well.
        fun reportTakeMicGuideShow(fromType: Long) {
            val roomFollowEvent = RoomFollowEvent("takemic_guide_show", CommonEventValue.Action.SHOW)
            roomFollowEvent.sid.withValue(ProfileModule.getSelfUid())
            roomFollowEvent.from_room.withValue(fromType)
            roomFollowEvent.report()
        }

        fun reportTakeMicGuideClick(fromType: Long) {
            val roomFollowEvent = RoomFollowEvent("takemic_guide_click", CommonEventValue.Action.BTN_CLICK)
            roomFollowEvent.sid.withValue(ProfileModule.getSelfUid())
            roomFollowEvent.from_room.withValue(fromType)
            roomFollowEvent.report()
        }
    }
}
