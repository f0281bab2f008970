/*
 * Answers role queries from the room info held by the state flow of the context that a subclass
 * returns from requireContext. If the room info is null, or its host or admin list is null, every
 * uid counts as neither host nor admin. Owner checks compare the uid against a possibly null
 * owner, so a null owner never matches.
 */
package app.room.handler.base

import app.room.context.RoomContext
import app.room.handler.MemberRoleQuery
import app.room.handler.RoomFlowHandler
import app.room.listener.FlowListener
import com.calviren.frame.room.data.MemberRoomRole

abstract class RoleAwareHandler<L : FlowListener>(
    ctx: RoomContext
) : RoomFlowHandler<L>(ctx), MemberRoleQuery<L> {
    private val roomContext: RoomContext = ctx

    override fun isHost(uid: Long): Boolean {
        if (requireContext().roomComponent.stateFlow.roomInfo != null &&
            requireContext().roomComponent.stateFlow.roomInfo!!.hostIds != null &&
            requireContext().roomComponent.stateFlow.roomInfo!!.hostIds!!.contains(uid)
        ) {
            return true
        }
        return false
    }

    override fun isOwner(uid: Long): Boolean {
        return requireContext().roomComponent.stateFlow.roomInfo?.owner == uid
    }

    fun isAdmin(uid: Long): Boolean {
        if (requireContext().roomComponent.stateFlow.roomInfo != null &&
            requireContext().roomComponent.stateFlow.roomInfo!!.adminIds != null &&
            requireContext().roomComponent.stateFlow.roomInfo!!.adminIds!!.contains(uid)
        ) {
            return true
        }
        return false
    }

    /**
     * Ranks OWNER above ADMIN above HOST above any other role. For example, ADMIN vs HOST gives
     * true, HOST vs ADMIN gives false, and HOST vs HOST gives false, while OWNER vs OWNER gives
     * true from the first check.
     */
    override fun isHigherRole(role: MemberRoomRole, otherRole: MemberRoomRole): Boolean {
        if (role == MemberRoomRole.OWNER) return true
        if (otherRole == MemberRoomRole.OWNER) return false

        if (role == MemberRoomRole.ADMIN && otherRole != MemberRoomRole.ADMIN) return true
        if (otherRole == MemberRoomRole.ADMIN) return false

        return role == MemberRoomRole.HOST && otherRole != MemberRoomRole.HOST
    }

    /**
     * Checks run in rank order, so a uid listed as both owner and admin yields OWNER. Any other
     * uid gets AUDIENCE only while the state flow reports being in a channel; otherwise the result
     * is null.
     */
    override fun getMemberRole(uid: Long): MemberRoomRole? = when {
        isOwner(uid) -> MemberRoomRole.OWNER
        isAdmin(uid) -> MemberRoomRole.ADMIN
        isHost(uid) -> MemberRoomRole.HOST
        requireContext().roomComponent.stateFlow.isInChannel() -> MemberRoomRole.AUDIENCE
        else -> null
    }

    override fun getOwnerId(): Long? = requireContext().roomComponent.stateFlow.roomInfo?.owner

    // 由具体处理器提供房间上下文
    abstract fun requireContext(): RoomContext
}
