/*
 * Binds a FamilyMemberInfo directly into a ShareItemBinding row: avatar, name, a gender and level
 * tail light, and a choose icon taken from isSelect. A tap sends the member's uid to the callback.
 * Selection state is read here but never changed, so the host must update it and rebind.
 */
package app.room.memberpick

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.user.list.FamilyMemberInfo
import app.room.binding.ShareItemBinding
import app.ui.adapter.BindingViewHolder
import com.calviren.misu.room.R
import com.drakeet.multitype.ItemViewBinder

/**
 * 成员选中列表
 */
class MemberPickAdapter(private val callback: OnSelectListener) : ItemViewBinder<FamilyMemberInfo, BindingViewHolder<ShareItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<ShareItemBinding>, item: FamilyMemberInfo) {
        holder.binding.apply {
            avatar.setImageUrl(item.url)
            name.text = item.name
            tailLight.setGender(item.gender).setLevel(item.level)
            if (item.isSelect) {
                chooseIcon.setImageResource(R.drawable.room_icon_ic_choose)
            } else {
                chooseIcon.setImageResource(R.drawable.room_icon_ic_no_choose)
            }
            // A fresh listener is set on each bind, so a recycled row reports its current member.
            root.setOnClickListener {
                selectItem(item, it)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ShareItemBinding> {
        return BindingViewHolder(ShareItemBinding.inflate(inflater, parent, false))
    }

    private fun selectItem(item: FamilyMemberInfo, v: View) {
        // uid is passed without conversion because it is already a Long.
        callback.onSelect(item.uid)
    }

    interface OnSelectListener {
        fun onSelect(uid: Long)
    }
}
