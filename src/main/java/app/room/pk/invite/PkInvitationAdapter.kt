/*
 * Binds each incoming PK invitation to a row with avatar, name, room id, PK length and decline and
 * accept buttons. Both buttons send the room id and timeSpan to PkInvitationListener.
 * formatDuration turns timeSpan, split into minutes and seconds, into readable length text.
 */
package app.room.pk.invite

import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder as BaseAdapter
import app.resource.ResourceUtils
import app.ui.adapter.BindingViewHolder
import app.room.binding.PkInvitationItemBinding
import room.pk.data.PkInviteRoomData
import com.calviren.misu.room.R

class PkInvitationAdapter(val pkInvitationListener: PkInvitationListener) : BaseAdapter<PkInviteRoomData, BindingViewHolder<PkInvitationItemBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<PkInvitationItemBinding> {
        return BindingViewHolder(PkInvitationItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<PkInvitationItemBinding>, item: PkInviteRoomData) {

        // timeSpan is passed on as the listener's pkLength for both decline and accept.
        holder.binding.declineText.setOnClickListener { pkInvitationListener.onDeclinePK(item.roomId, item.timeSpan) }
        holder.binding.pkText.setOnClickListener { pkInvitationListener.onAcceptPK(item.roomId, item.timeSpan) }
        holder.binding.avatar.setImageUrl(item.avatar)
        holder.binding.nameText.text = item.name
        holder.binding.idText.text = ResourceUtils.getString(R.string.room_pk_invite_room_id, item.roomId.toString())

        // Integer division splits seconds. For example, a timeSpan of 125 gives mins 2 and secs 5,
        // shown as "2 mins 5 secs".
        val mins = item.timeSpan / 60
        val secs = item.timeSpan - mins * 60
        holder.binding.pkLengthText.text = formatDuration(mins, secs)
        // The decline label includes item.waitTime.
        holder.binding.declineText.text = ResourceUtils.getString(R.string.room_pk_invite_decline, item.waitTime.toString())
    }

    // Builds text such as "2 mins 5 secs", leaving out zero parts
    fun formatDuration(minutes: Int, seconds: Int): String {
        // If both arguments are 0 or less, the result stays empty.
        var str = ""
        if (minutes > 0) {
            if ("".length > 0) {
                str += ' '
            }
            // String.format uses the default locale for the number.
            str += if (minutes == 1) "1 min" else String.format("%d mins", minutes)
        }

        if (seconds > 0) {
            // A space goes in only when minutes text is already present, so (0, 5) gives "5 secs"
            // with no leading space.
            if (str.length > 0) {
                str += ' '
            }
            str += if (seconds == 1) "1 sec" else String.format("%d secs", seconds)
        }
        return str
    }
}
