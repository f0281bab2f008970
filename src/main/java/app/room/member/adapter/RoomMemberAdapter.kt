/*
 * Binds a RoomMember into a member list row for a multitype adapter, showing avatar, name, gender
 * icon and level badges. Admin and host checks come from MemberRoleChecker, while taps go to
 * RoomRoleListener. A row tap reports the uid, and the kick-off icon routes to one remove call,
 * picked by the removeType given at construction. The removable flag decides whether that icon is
 * shown at all.
 */
package app.room.member.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.level.view.SvipViewHelper
import app.room.binding.AdminItemBinding
import app.room.member.listener.RoomRoleListener
import app.ui.adapter.BindingViewHolder

import com.calviren.misu.R
import com.calviren.misu.profile.data.Gender
import com.calviren.misu.room.data.RemoveType
import com.calviren.misu.room.data.RoomMember
import com.drakeet.multitype.ItemViewBinder

import room.member.action.MemberRoleChecker

class RoomMemberAdapter(
        private val memberRoomRoleListener: MemberRoleChecker,
        private val roomRoleListener: RoomRoleListener,
        private val removeType: RemoveType,
        private val removable: Boolean
) : ItemViewBinder<RoomMember, BindingViewHolder<AdminItemBinding>>() {

    override fun onBindViewHolder(
            holder: BindingViewHolder<AdminItemBinding>,
            item: RoomMember,
    ) {
        holder.binding.apply {
            avatar.setImageUrl(item.avatarUrl)
            nameView.text = item.name
            SvipViewHelper.applyNameGradient(item.svipLevel, item.vipLevel, nameView)
            // Any sex value other than the female code, including unknown values, shows the male
            // icon.
            if (item.sex == Gender.FEMALE.gender) {
                sexIcon.setImageResource(R.drawable.ic_gender_female)
            } else {
                sexIcon.setImageResource(R.drawable.ic_gender_male)
            }
            kickOffIcon.visibility = if (removable) View.VISIBLE else View.GONE

            tailLightView
                    .setRoomAdmin(memberRoomRoleListener.isRoomAdmin(item.uid))
                    .setBadgeVisible(memberRoomRoleListener.isRoomHost(item.uid))
                    .setVipLevel(item.vipLevel)
                    .setSvipLevel(item.svipLevel)
                    .setLevel(item.level)
                    .setMerchantText(merchant = item.merchant, misu = item.currencySeller)

            // Each bind sets a new listener that captures this item, so a recycled row reports the
            // current member's uid.
            kickOffIcon.setOnClickListener {
                // Every type other than ADMIN, KICKOUT and HOST falls through to removeBlacklist.
                when (removeType) {
                    RemoveType.ADMIN -> roomRoleListener.removeAdmin(item.uid)
                    RemoveType.KICKOUT -> roomRoleListener.removeKickOut(item.uid)
                    RemoveType.HOST -> roomRoleListener.removeHost(item.uid)
                    else -> roomRoleListener.removeBlacklist(item.uid)
                }
            }

            root.setOnClickListener {
                roomRoleListener.roleClick(item.uid)
            }
        }
    }

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): BindingViewHolder<AdminItemBinding> {
        // Passing false for attachToParent leaves adding the view to the RecyclerView.
        return BindingViewHolder(AdminItemBinding.inflate(inflater, parent, false))
    }
}
