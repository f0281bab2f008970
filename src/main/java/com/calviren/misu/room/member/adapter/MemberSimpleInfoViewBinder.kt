/*
 * Renders room members as simple list rows for a MultiType adapter. Each holder remembers the
 * member it was last given. update binds a fully loaded member directly; otherwise it asks the
 * listener to fetch the info by uid and binds the answer only if the holder still shows that uid.
 * The listener handles row clicks and answers the owner, admin and host checks.
 */
package com.calviren.misu.room.member.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.level.view.SvipViewHelper
import app.room.binding.MemberSimpleInfoBinding
import app.ui.adapter.BindingViewHolder
import com.calviren.misu.R
import com.calviren.misu.profile.data.Gender
import com.calviren.misu.room.data.RoomMember
import com.drakeet.multitype.ItemViewBinder
import room.member.action.MemberClickListener

class MemberSimpleInfoViewBinder(val listener: MemberClickListener) :
    ItemViewBinder<RoomMember, MemberSimpleInfoViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = ViewHolder(
        MemberSimpleInfoBinding.inflate(inflater, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, item: RoomMember) {
        holder.update(item)
    }

    inner class ViewHolder(binding: MemberSimpleInfoBinding) :
        BindingViewHolder<MemberSimpleInfoBinding>(binding) {
        /**
         * Read by the click handler and by the fetch callback; it stays null until the first
         * update, so clicks before then are ignored.
         */
        private var member: RoomMember? = null

        init {
            binding.root.setOnClickListener {
                member?.let {
                    listener.onMemberClick(it)
                }
            }
        }

        /**
         * A null member resets every view to a placeholder: default avatar, empty name, female
         * icon, zero levels and all flags off. Without this, a recycled row would keep its
         * previous member's content.
         */
        private fun bindData(member: RoomMember?) {
            if (member == null) {
                binding.avatar.setActualImageResource(R.drawable.common_default_avatar_ic)
                binding.nameText.text = ""
                binding.sexIcon.setImageResource(R.drawable.common_gender_female_pink_16_ic)
                binding.tailLightView
                    .setLevel(0)
                    .setVipLevel(0)
                    .setSvipLevel(0)
                    .setMerchantText(false, false)
                    .setNameVisible(false)
                    .setRoomAdmin(false)
                    .setBadgeVisible(false)
                binding.verifiedView.visibility = View.GONE
            } else {
                binding.avatar.setImageUrl(member.avatarUrl)
                binding.nameText.text = member.name
                SvipViewHelper.applyNameGradient(member.svipLevel, member.vipLevel, binding.nameText)
                // Any sex value other than the female code, unknown ones included, shows the male
                // icon.
                binding.sexIcon.setImageResource(
                    if (member.sex == Gender.FEMALE.gender)
                        R.drawable.common_gender_female_pink_16_ic
                    else
                        R.drawable.common_gender_male_blue_16_ic
                )
                binding.tailLightView
                    .setLevel(member.level)
                    .setVipLevel(member.vipLevel)
                    .setSvipLevel(member.svipLevel)
                    .setMerchantText(
                        member.currencySeller,
                        member.merchant
                    )
                    .setNameVisible(listener.isRoomOwner(member.uid))
                    .setRoomAdmin(listener.isRoomAdmin(member.uid))
                    .setBadgeVisible(listener.isRoomHost(member.uid))

                // Any non-zero approvalHost shows the verified mark.
                if (member.approvalHost == 0) {
                    binding.verifiedView.visibility = View.GONE
                } else {
                    binding.verifiedView.visibility = View.VISIBLE
                }
            }
        }

        fun update(member: RoomMember) {
            this.member = member
            if (member.isFull) {
                bindData(member)
            } else {
                val uid = member.uid
                // Until the callback runs, the row keeps whatever was bound before, which can be a
                // previous member's data.
                listener.getMemberInfo(uid) {
                    // Skip the result if the holder was rebound to another member meanwhile
                    if (uid == this.member?.uid) {
                        bindData(it)
                    }
                }
            }
        }
    }
}
