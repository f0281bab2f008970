/*
 * Binds one followed user into a shared ShareItemBinding row: avatar URL, name, and a tail light
 * set from gender and then level. The choose icon shows the selected or unselected drawable from
 * isSelect. A tap passes the user's uid, converted to Long, to the OnSelectListener given to the
 * constructor. The binder never writes isSelect, so the row's look changes only when the item is
 * bound again.
 */
package app.room.contact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.user.list.UserFollowSelectData
import app.room.binding.ShareItemBinding
import app.ui.adapter.BindingViewHolder
import com.calviren.misu.room.R
import com.drakeet.multitype.ItemViewBinder

/**
 * 联系人列表
 */
class ContactAdapter(private val callback: OnSelectListener) : ItemViewBinder<UserFollowSelectData, BindingViewHolder<ShareItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ShareItemBinding>, item: UserFollowSelectData) {
        holder.binding.apply {
            avatar.setImageUrl(item.userFollowingInfo.url)
            name.text = item.userFollowingInfo.name
            tailLight.setGender(item.userFollowingInfo.gender).setLevel(item.userFollowingInfo.level)
            // The icon reflects item.isSelect only; toggling it is left to the listener, followed
            // by a rebind.
            if (item.isSelect) {
                chooseIcon.setImageResource(R.drawable.room_icon_ic_choose)
            } else {
                chooseIcon.setImageResource(R.drawable.room_icon_ic_no_choose)
            }
            // Set again on every bind, so a recycled row reports the item it currently shows, not
            // an earlier one.
            root.setOnClickListener {
                selectItem(item, it)
            }
        }
    }

    /**
     * attachToRoot is false, which leaves attaching the row to the list's parent.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ShareItemBinding> {
        return BindingViewHolder(ShareItemBinding.inflate(inflater, parent, false))
    }

    /**
     * Forwards only the uid. toLong() is needed because onSelect takes a Long.
     */
    private fun selectItem(item: UserFollowSelectData, v: View) {
        callback.onSelect(item.userFollowingInfo.uid.toLong())
    }

    /**
     * Single callback the host supplies to learn which uid was tapped.
     */
    interface OnSelectListener {
        fun onSelect(uid: Long)
    }
}
