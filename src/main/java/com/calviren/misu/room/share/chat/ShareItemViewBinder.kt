/*
 * Binds one share-list row: avatar, name, level badge and a chosen or not-chosen icon, plus a
 * click that reports the uid. Rows with no name are filled in lazily through UserInfoFetcher. A
 * view tag guards against a recycled holder receiving another uid's result. A bind with a payload
 * redraws only the icon, so a selection change does not reload the avatar.
 */
package com.calviren.misu.room.share.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import app.ui.adapter.BindingViewHolder
import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.room.R
import app.room.binding.ShareItemBinding
import app.user.list.UserInfoSelectData
import com.calviren.misu.room.share.RoomShareActivity

class ShareItemViewBinder(private val callback: SelectCallback, private val userInfoCallback: RoomShareActivity.UserInfoFetcher) :
    ItemViewBinder<UserInfoSelectData, BindingViewHolder<ShareItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ShareItemBinding>,
        item: UserInfoSelectData,
    ) {
        // The tag records which uid this holder shows now, so a fetch that finishes later can
        // check it before binding.
        holder.binding.root.tag = item.userInfo.uid
        // An empty name marks a placeholder row, such as one built from a session with only a uid.
        if (item.userInfo.name.isNullOrEmpty()) {
            userInfoCallback.getUserInfo(item.userInfo.uid) {
                // Binds only when the returned info matches the uid the holder currently shows. It
                // is stored on the item so later binds of the same item skip the fetch.
                if (it.uid == item.userInfo.uid) {
                    if (holder.binding.root.tag == it.uid) {
                        holder.bindUserInfo(it)
                    }
                    item.userInfo = it
                }
            }
        } else {
            holder.bindUserInfo(item.userInfo)
        }

        if (item.isSelect) {
            holder.binding.chooseIcon.setImageResource(R.drawable.room_icon_ic_choose)
        } else {
            holder.binding.chooseIcon.setImageResource(R.drawable.room_icon_ic_no_choose)
        }

        // The adapterPosition is read when clicked, not when bound.
        holder.binding.root.setOnClickListener {
            callback.onSelect(holder.adapterPosition, item.userInfo.uid)
        }
    }

    /**
     * The fragment's in-place selection update notifies with a payload; an empty payload list
     * falls through to the full bind.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<ShareItemBinding>,
        item: UserInfoSelectData,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            if (item.isSelect) {
                holder.binding.chooseIcon.setImageResource(R.drawable.room_icon_ic_choose)
            } else {
                holder.binding.chooseIcon.setImageResource(R.drawable.room_icon_ic_no_choose)
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BindingViewHolder<ShareItemBinding> {
        return BindingViewHolder(ShareItemBinding.inflate(inflater, parent, false))
    }

    private fun BindingViewHolder<ShareItemBinding>.bindUserInfo(userInfo: UserInfo) {
        binding.avatar.setImageUrl(userInfo.url)
        binding.name.text = userInfo.name
        binding.tailLight.setGender(userInfo.gender).setLevel(userInfo.level)
    }


    /**
     * Implemented by RoomShareChatFragment, which toggles the uid in the shared selection.
     */
    interface SelectCallback {
        fun onSelect(position: Int, uid: Long)
    }
}
