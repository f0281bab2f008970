/*
 * Builds and reports analytics events for the room match feature. Each companion function creates
 * an event with its own id and action, sets one parameter, then reports it.
 */
package app.room.banner.match

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue
import profile.module.ProfileModule

class RoomMatchStatEvent(eventId: String, override val action: StatAction) : BaseStatEvent(eventId) {
    /**
     * Three parameter keys. Each send function fills only one of them.
     */
    val uidParam = ParamSetter("uid")
    val idParam = ParamSetter("id_param")
    val sidParam = ParamSetter("sid")

    companion object {
        fun sendRecommendClick(uid: Long) {
            RoomMatchStatEvent("recommend_click", CommonEventValue.Action.BTN_CLICK).apply {
                uidParam.withValue(uid)
            }.report()
        }

        fun sendMatchFirstView() {
            RoomMatchStatEvent("match_firstview", CommonEventValue.Action.SHOW).apply {
                // The sid parameter carries the current user's uid, read from the profile module
                // when the event is sent.
                sidParam.withValue(ProfileModule.getSelfUid())
            }.report()
        }

        fun sendEntryClick(gameId: Int) {
            RoomMatchStatEvent("entry_click", CommonEventValue.Action.BTN_CLICK).apply {
                idParam.withValue(gameId)
            }.report()
        }

        // Banner clicks share the id_param key with entry clicks, so only the event id tells them
        // apart.
        fun sendBannerClick(bannerId: Int) {
            RoomMatchStatEvent("banner_click", CommonEventValue.Action.BTN_CLICK).apply {
                idParam.withValue(bannerId)
            }.report()
        }
    }
}
