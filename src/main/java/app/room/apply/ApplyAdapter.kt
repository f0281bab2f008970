/*
 * Binds mic-seat application rows. Each bind asks ApplyListener.isManager, so the agree/reject
 * controls follow the viewer's current role. Tail-light owner, admin and host badges come from
 * MemberRoleChecker by uid. Taps on agree, reject or the row go back to ApplyListener with the
 * row's RoomApplyData.
 */
package app.room.apply

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.adapter.BindingViewHolder
import app.level.view.SvipViewHelper
import app.room.binding.SeatApplyItemBinding
import room.member.action.MemberRoleChecker
import com.calviren.misu.R
import com.calviren.misu.profile.data.Gender
import com.drakeet.multitype.ItemViewBinder

class ApplyAdapter(val roleChecker: MemberRoleChecker, val applyListener: ApplyListener) :
    ItemViewBinder<RoomApplyData, ApplyAdapter.ApplyViewHolder>() {

    override fun onBindViewHolder(holder: ApplyViewHolder, item: RoomApplyData) {
        // isManager is read on every bind rather than cached. A role change shows up once the rows
        // rebind.
        holder.bind(item, applyListener.isManager())
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ApplyViewHolder {
        val binding = SeatApplyItemBinding.inflate(inflater, parent, false)
        return ApplyViewHolder(binding)
    }

    inner class ApplyViewHolder(binding: SeatApplyItemBinding) : BindingViewHolder<SeatApplyItemBinding>(binding) {
        fun bind(data: RoomApplyData, isManager: Boolean) {
            val member = data.member
            // The displayed number is the item's index field as given, not the adapter position.
            binding.indexText.text = data.index.toString()
            binding.nameText.text = member.name
            SvipViewHelper.applyNameGradient(member.svipLevel,member.vipLevel,binding.nameText)
            binding.avatar.setImageUrl(member.avatarUrl)
            binding.sexIcon.setImageResource(if (member.sex == Gender.FEMALE.gender)
                R.drawable.common_gender_female_pink_16_ic else R.drawable.common_gender_male_blue_16_ic)
            // Non-managers see no agree or reject buttons.
            binding.controlLayout.isVisible = isManager
            binding.tailLightView
                .setCrownVisible(member.isNew)
                .setLevel(member.level)
                .setVipLevel(member.vipLevel)
                .setSvipLevel(member.svipLevel)
                .setMerchantText(merchant = member.merchant, misu = member.currencySeller)
                .setNameVisible(roleChecker.isRoomOwner(member.uid))
                .setRoomAdmin(roleChecker.isRoomAdmin(member.uid))
                .setBadgeVisible(roleChecker.isRoomHost(member.uid))
            // Listeners are set on each bind so a recycled row hands back the current application.
            binding.agreeIcon.setOnClickListener { applyListener.onApply(data) }
            binding.rejectIcon.setOnClickListener { applyListener.onReject(data) }
            binding.root.setOnClickListener { applyListener.onUserInfoClick(data) }
        }
    }
}
