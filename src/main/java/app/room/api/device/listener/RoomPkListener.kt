package app.room.api.device.listener

import com.calviren.misu.room.pk.RoomInvitationListResult
import com.calviren.misu.room.pk.RoomModePKScoreInfo
import com.calviren.misu.room.pk.RoomPkInfoList
import room.pk.data.RoomInvitationResponse

/**
 * Callbacks for PK invitations, outcomes, info lists and scores.
 */
interface RoomPkListener {
    fun onPkInvitation(result: RoomInvitationListResult?)
    /**
     * success reports the outcome even when result is null.
     */
    fun onPkResult(success: Boolean, result: RoomInvitationResponse?)
    fun onPkInfoList(pkInfoList: RoomPkInfoList?)
    fun onPkScore(info: RoomModePKScoreInfo?)
}
