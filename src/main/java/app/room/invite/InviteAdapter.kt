/*
 * Binds each PkModeRoomInfo to a PK invite row: one button, with three looks, plus the room's
 * name, avatar, member count and id. The button shows waiting while a sent invite is still open by
 * server time. Otherwise it is active and clickable when canInvite is true, and inactive when it
 * is not. Only the active state sends a click to InviteListener.onInvite.
 */
package app.room.invite

import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder as BaseAdapter
import app.resource.ResourceUtils
import app.ui.adapter.BindingViewHolder
import app.room.binding.PkInviteItemBinding
import room.pk.data.PkModeRoomInfo
import com.calviren.misu.App
import com.calviren.misu.room.R

class InviteAdapter(val inviteListener: InviteListener) : BaseAdapter<PkModeRoomInfo, BindingViewHolder<PkInviteItemBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<PkInviteItemBinding> {
        return BindingViewHolder(PkInviteItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<PkInviteItemBinding>, item: PkModeRoomInfo) {

        when {

            // A sent invite is still pending until its end time passes
            item.waitEndTime != -1L && item.waitEndTime - App.instance.getServerTimeSeconds() > 0 -> {

                // A waitEndTime of -1 is never waiting. For example, a waitEndTime of 1000 with
                // server time 990 leaves 10, so the row shows waiting with item.waitTime. At
                // server time 1000 or later, the choice falls through to canInvite.
                holder.binding.pkText.setBackgroundResource(R.drawable.pk_invite_waiting)
                holder.binding.pkText.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_ABACB8))
                holder.binding.pkText.text = ResourceUtils.getString(R.string.room_pk_invite_waiting, item.waitTime)
                // Rows are recycled, so the click listener must be cleared here. Otherwise a
                // listener set by an earlier active binding would stay on this button.
                holder.binding.pkText.setOnClickListener(null)
            }

            item.canInvite -> {

                holder.binding.pkText.setBackgroundResource(R.drawable.room_member_follow_selector)
                holder.binding.pkText.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_593d3d))
                holder.binding.pkText.text = ResourceUtils.getString(R.string.room_menu_pk)
                // The callback gets roomId, never roomSid, even when the id label shows the short
                // id.
                holder.binding.pkText.setOnClickListener { inviteListener.onInvite(item.roomId) }
            }

            else -> {

                holder.binding.pkText.setBackgroundResource(R.drawable.pk_invite_disable)
                holder.binding.pkText.setTextColor(ResourceUtils.getColor(com.calviren.misu.R.color.color_ABACB8))
                holder.binding.pkText.text = ResourceUtils.getString(R.string.room_menu_pk)
                holder.binding.pkText.setOnClickListener(null)
            }
        }

        holder.binding.nameText.text = item.name
        holder.binding.avatar.setImageUrl(item.picurl)
        holder.binding.memberText.text = item.persons.toString()

        // Prefer the short room id when one is set
        if(item.roomSid != null && item.roomSid != 0L) {
            holder.binding.idText.text = ResourceUtils.getString(R.string.room_pk_invite_room_id, item.roomSid!!)
        }
        else {
            // Used when roomSid is null or 0.
            holder.binding.idText.text = ResourceUtils.getString(R.string.room_pk_invite_room_id, item.roomId)
        }
    }
}
