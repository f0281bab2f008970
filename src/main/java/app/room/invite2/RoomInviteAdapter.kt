/*
 * Binds one fan into a ShareItemBinding row for room invites: avatar, name, a gender and level
 * tail light, and a choose icon picked from isSelect. A tap reports the fan's uid as a Long to the
 * callback. Nothing here flips isSelect, so the icon changes only after the item is updated and
 * rebound.
 */
package app.room.invite2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.user.list.UserFanSelectData
import app.room.binding.ShareItemBinding
import app.ui.adapter.BindingViewHolder
import com.calviren.misu.room.R
import com.drakeet.multitype.ItemViewBinder

/**
 * 房间邀请粉丝列表
 */
class RoomInviteAdapter(private val callback: OnSelectListener) : ItemViewBinder<UserFanSelectData, BindingViewHolder<ShareItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ShareItemBinding>, item: UserFanSelectData) {
        holder.binding.apply {
            avatar.setImageUrl(item.userFanInfo.url)
            name.text = item.userFanInfo.name
            tailLight.setGender(item.userFanInfo.gender).setLevel(item.userFanInfo.level)
            if (item.isSelect) {
                chooseIcon.setImageResource(R.drawable.room_icon_ic_choose)
            } else {
                chooseIcon.setImageResource(R.drawable.room_icon_ic_no_choose)
            }
            // Replaced on each bind so that a reused holder reports its current fan.
            root.setOnClickListener {
                selectItem(item, it)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ShareItemBinding> {
        return BindingViewHolder(ShareItemBinding.inflate(inflater, parent, false))
    }

    /**
     * uid is converted with toLong() to match onSelect's Long parameter.
     */
    private fun selectItem(item: UserFanSelectData, v: View) {
        callback.onSelect(item.userFanInfo.uid.toLong())
    }

    interface OnSelectListener {
        fun onSelect(uid: Long)
    }
}
