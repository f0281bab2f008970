package app.room.adapter

import app.ui.adapter.BindingViewHolder
import app.room.binding.MemberDetailInfoBinding
import com.calviren.misu.room.data.RoomMember

/**
 * Passes null as the binding, so binding must not be touched on this holder.
 */
class MemberPlaceholderHolder protected constructor() : BindingViewHolder<MemberDetailInfoBinding>(null) {

    private var member: RoomMember? = null
}
