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
     * isSelfApply is true for the reply to this user's own invite operation, false for a pushed result.
     */
    fun onPkResult(isSelfApply: Boolean, result: RoomInvitationResponse?)
    fun onPkInfoList(pkInfoList: RoomPkInfoList?)
    fun onPkScore(info: RoomModePKScoreInfo?)
}
