/*
 * A view holder for a member detail row with a nullable member slot that the caller fills.
 */
package app.room.adapter

import app.ui.adapter.BindingViewHolder
import app.room.binding.MemberDetailInfoBinding
import com.calviren.misu.room.data.RoomMember

class MemberPlaceholderHolder(binding: MemberDetailInfoBinding) : BindingViewHolder<MemberDetailInfoBinding>(binding) {

    var member: RoomMember? = null
}
