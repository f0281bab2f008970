/*
 * Binds followed-room rows: cover, name, formatted room id and a follow button. The button is
 * hidden when the cached current uid owns the room. Otherwise it shows the follow or unfollow
 * style that listener.isFollowed reports for the owner.
 */
package app.room.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.resource.ResourceUtils
import app.locale.LocaleManager
import app.ui.adapter.BindingViewHolder
import profile.module.ProfileModule
import app.room.binding.RoomInfoItemBinding
import room.member.action.MemberActionListener
import app.room.data.model.WpRoomInfo
import com.calviren.frame.locale.language.languageManager
import com.calviren.misu.room.R
import com.drakeet.multitype.ItemViewBinder

/**
 * 房间关注 adapter
 */
class RoomFollowAdapter(private val listener: MemberActionListener) :
    ItemViewBinder<WpRoomInfo, BindingViewHolder<RoomInfoItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<RoomInfoItemBinding>, item: WpRoomInfo) {
        holder.binding.roomCover.setImageUrl(item.picUrl)
        holder.binding.roomName.text = item.name
        if (languageManager.currentLocale == LocaleManager.CONSTANTS.arabic) {
            holder.binding.roomName.gravity = Gravity.END
        }
        holder.binding.roomId.text = ResourceUtils.getString(R.string.room_attr_room_id, item.roomId)

        // Users never see a follow button on their own room.
        if (item.owner == ProfileModule.getCachedUid()) {
            holder.binding.followCl.isVisible = false
        } else {
            holder.binding.followCl.isVisible = true
            // The listener is replaced on every bind so a recycled row reports its current room's
            // owner. A tap only calls onFollowClick; the row's look changes only when it is bound
            // again.
            holder.binding.followCl.setOnClickListener { listener.onFollowClick(item.owner) }
            // Example: isFollowed true gives the following background, unfollow text and a check
            // icon. False gives the follow background, follow text and a plus icon.
            if (listener.isFollowed(item.owner)) {
                holder.binding.followCl.setBackgroundResource(R.drawable.room_member_following_selector)
                holder.binding.followTv.text = ResourceUtils.getString(com.calviren.misu.R.string.common_unfollow)
                holder.binding.followIv.setImageResource(R.drawable.icon_ic_check)
            } else {
                holder.binding.followCl.setBackgroundResource(R.drawable.room_member_follow_selector)
                holder.binding.followTv.text = ResourceUtils.getString(com.calviren.misu.R.string.common_follow)
                holder.binding.followIv.setImageResource(R.drawable.icon_ic_add)
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RoomInfoItemBinding> {
        val binding = RoomInfoItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
