/*
 * Binds one matched player row: a room type badge and image chosen from roomType and roomScene, an
 * optional user count, the name, the avatar and a gender icon. Tapping the row passes the player
 * to PlayerClickListener.
 */
package app.room.match.card

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resource.ResourceUtils
import app.ui.view.ViewUtils
import app.ui.adapter.BindingViewHolder
import app.room.binding.MatchPlayerBinding
import app.room.banner.match.RoomMatchPlayer
import com.calviren.misu.profile.data.Gender
import com.calviren.misu.room.R
import com.drakeet.multitype.ItemViewBinder

class PlayerAdapter(private val callback: PlayerClickListener) :
    ItemViewBinder<RoomMatchPlayer, BindingViewHolder<MatchPlayerBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MatchPlayerBinding> {
        val binding = MatchPlayerBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MatchPlayerBinding>, item: RoomMatchPlayer) {
        // Only the row at adapter position 1 shows the title. Every other position hides it, which
        // also clears it on recycled holders.
        if (holder.adapterPosition == 1){
            ViewUtils.visible(holder.binding.titleTv)
        }else{
            ViewUtils.gone(holder.binding.titleTv)
        }
        // roomType 1 with scene 11 gets the teen patti style, and roomType 1 with scene 6 gets
        // ludo. Anything else falls to the chatting style, for example roomType 2 with scene 6.
        if (item.roomType == 1 && item.roomScene == 11) {
            holder.binding.typeText.text = ResourceUtils.getString(R.string.room_teen_type)
            holder.binding.typeText.background = ResourceUtils.getDrawable(R.drawable.match_teen_patti_bg)
            holder.binding.typeImage.setImageResource(R.drawable.bg_teen)
        } else if (item.roomType == 1 && item.roomScene == 6) {
            holder.binding.typeText.text = ResourceUtils.getString(com.calviren.misu.R.string.common_room_ludo)
            holder.binding.typeText.background = ResourceUtils.getDrawable(R.drawable.match_ludo_type_bg)
            holder.binding.typeImage.setImageResource(R.drawable.bg_ludo)
        } else {
            holder.binding.typeText.text = ResourceUtils.getString(R.string.room_match_chatting)
            holder.binding.typeText.background = ResourceUtils.getDrawable(R.drawable.match_chatting_bg)
            holder.binding.typeImage.setImageResource(R.drawable.bg_chat)
        }
        // A null count hides the whole count group. Any number, including 0, shows it.
        if (item.userCountInRoom == null) {
            ViewUtils.gone(holder.binding.countCl)
        } else {
            ViewUtils.visible(holder.binding.countCl)
            holder.binding.countText.text = item.userCountInRoom.toString()
        }
        holder.binding.nameTv.text = item.name
        holder.binding.avatarIv.setImageUrl(item.url)
        // Only an exact match with Gender.MALE's value picks the male icon. Every other value,
        // unknown ones included, gets the female icon.
        if (item.gender == Gender.MALE.gender) {
            holder.binding.genderIv.setImageResource(com.calviren.misu.R.drawable.ic_gender_male)
        } else {
            holder.binding.genderIv.setImageResource(com.calviren.misu.R.drawable.ic_gender_female)
        }
        // The lambda captures the item bound now, so the listener receives that player when the
        // row is tapped.
        holder.binding.root.setOnClickListener {
            callback.onPlayerClick(item)
        }
    }
}
