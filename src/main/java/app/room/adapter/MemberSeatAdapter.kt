/*
 * Binds room member rows: avatar, name, gender, tail-light badges, online and verified marks, plus
 * mic-seat and kick-out controls. Each view holder wires its click listeners once. They act on the
 * member stored by the latest bindData call and forward the action to MemberActionListener. Role
 * checks for badges and controls go through that listener, using the cached current uid from
 * ProfileModule. A partial bind whose first payload is true refreshes only the mic icon's
 * visibility and image.
 */
package app.room.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.locale.LocaleManager
import app.ui.adapter.BindingViewHolder
import app.ui.view.hide
import app.ui.view.show
import app.anchor.callback.AnchorObserver
import app.level.view.SvipViewHelper
import profile.module.ProfileModule
import app.room.binding.MemberDetailInfoBinding
import room.member.action.MemberActionListener
import com.calviren.frame.locale.language.languageManager
import com.calviren.misu.message.data.SenderStatus
import com.calviren.misu.profile.data.Gender
import com.calviren.misu.room.R
import com.calviren.misu.room.data.RoomMemberV2
import com.drakeet.multitype.ItemViewBinder

class MemberSeatAdapter(
    val listener: MemberActionListener,
    private val anchorInfoListener: AnchorObserver
) : ItemViewBinder<RoomMemberV2, MemberSeatAdapter.MemberViewHolder>() {

    override fun onBindViewHolder(holder: MemberViewHolder, item: RoomMemberV2) {
        holder.bindData(item)
    }

    /**
     * With no payloads this falls back to the full bind. Otherwise only the first payload is
     * inspected. A Boolean true updates the mic icon, and any other payload changes nothing here.
     */
    override fun onBindViewHolder(holder: MemberViewHolder, item: RoomMemberV2, payloads: List<Any>) {
        super.onBindViewHolder(holder, item, payloads)
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
        } else {
            //数据刷新
            //麦位状态刷新
            if (payloads[0] == true) {
                //刷新；
                if (item.isVisitor) {
                    holder.binding.micOperationIcon.isVisible = false
                } else {
                    // The mic control shows only when the current user is the room's ownerId and
                    // the row is someone else. Example: the owner sees it on a guest's row but not
                    // on their own.
                    if (item.uid != ProfileModule.getCachedUid() && ProfileModule.getCachedUid() == item.ownerId) {
                        holder.binding.micOperationIcon.isVisible = true
                    } else {
                        holder.binding.micOperationIcon.isVisible = false
                    }
                }
                if (item.isMicOn) {
                    holder.binding.micOperationIcon.setImageResource(R.drawable.icon_ic_micseat_remoted)
                } else {
                    holder.binding.micOperationIcon.setImageResource(R.drawable.icon_ic_micseat_invited)
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MemberViewHolder {
        val binding = MemberDetailInfoBinding.inflate(inflater, parent, false)
        return MemberViewHolder(binding)
    }

    /**
     * The holder is inner so its click handlers can reach the adapter's listener.
     */
    inner class MemberViewHolder(binding: MemberDetailInfoBinding) : BindingViewHolder<MemberDetailInfoBinding>(binding) {

        /**
         * bindData sets this before binding. The handlers registered once in init therefore always
         * act on the row's current member. Until the first bind it is null, and clicks do nothing.
         */
        var member: RoomMemberV2? = null

        init {
            binding.root.setOnClickListener {
                member?.let { listener.onMemberClick(it) }
            }
            binding.kickOutIcon.setOnClickListener {
                member?.let { listener.onKickOutClick(it) }
            }
            // The click action matches the icon drawn by bindData: a member with the mic on gets a
            // seat-off request, otherwise a seat-on request.
            binding.micOperationIcon.setOnClickListener {
                member?.let {
                    if (it.isMicOn) {
                        listener.onSeatOffClick(it)
                    } else {
                        listener.onSeatOnClick(it)
                    }
                }
            }
        }

        /**
         * A null member resets every profile view to defaults: the default avatar, an empty name,
         * the female icon, and all tail-light levels at 0 with every flag off. A non-null member
         * fills the tail light from its own fields. Owner, admin and host badges are asked of the
         * listener by uid.
         */
        fun bindMember(fullMember: RoomMemberV2?) {
            if (fullMember == null) {
                binding.avatar.setActualImageResource(com.calviren.misu.R.drawable.common_default_avatar_ic)
                binding.nameText.text = ""
                binding.sexIcon.setImageResource(com.calviren.misu.R.drawable.common_gender_female_pink_16_ic)
                binding.tailLightView.setCrownVisible(false)
                    .setLevel(0)
                    .setVipLevel(0)
                    .setSvipLevel(0)
                    .setMerchantText(merchant = false, misu = false)
                    .setNameVisible(false)
                    .setRoomAdmin(false)
                    .setBadgeVisible(false)
            } else {
                binding.avatar.setImageUrl(fullMember.avatarUrl)
                binding.nameText.text = fullMember.name
                SvipViewHelper.applyNameGradient(fullMember.svipLevel,fullMember.vipLevel,binding.nameText)
                // Any sex value other than the FEMALE gender code gets the male icon.
                binding.sexIcon.setImageResource(if (fullMember.sex == Gender.FEMALE.gender) com.calviren.misu.R.drawable.common_gender_female_pink_16_ic
                else com.calviren.misu.R.drawable.common_gender_male_blue_16_ic)
                binding.tailLightView.setCrownVisible(fullMember.isNew)
                    .setLevel(fullMember.level)
                    .setVipLevel(fullMember.vipLevel)
                    .setSvipLevel(fullMember.svipLevel)
                    .setMerchantText(merchant = fullMember.merchant, misu = fullMember.currencySeller)
                    .setNameVisible(listener.isRoomOwner(fullMember.uid))
                    .setRoomAdmin(listener.isRoomAdmin(fullMember.uid))
                    .setBadgeVisible(listener.isRoomHost(fullMember.uid))
            }
            // Asks the name view to lay out again after its text and styling changed.
            binding.nameText.requestLayout()

            //主播认证
            if (fullMember?.approvalHost == 0) {
                binding.verifiedView.isVisible = false
            } else
                binding.verifiedView.isVisible = true

            //在线标签
            val onlineSign = fullMember?.onlineSign
            // The online mark shows for either the ONLINE or the ROOM sender status, and is hidden
            // for any other value.
            if (onlineSign == SenderStatus.ONLINE.status || onlineSign == SenderStatus.ROOM.status) {
                binding.online.show()
            } else {
                binding.online.hide()
            }
        }

        fun bindData(member: RoomMemberV2) {
            this.member = member
            // Profile fields bind only for full members; otherwise the row is reset to
            // defaults.
            if (member.isFull) {
                bindMember(member)
            } else {
                bindMember(null)
            }

            // Under the Arabic locale the name aligns to the END side. Other locales leave gravity
            // untouched.
            if (languageManager.currentLocale == LocaleManager.CONSTANTS.arabic) {
                binding.nameText.gravity = Gravity.END
            }
            // Remoted icon when the mic is on, invited icon when it is off. The payload refresh
            // uses the same pair.
            if (member.isMicOn) {
                binding.micOperationIcon.setImageResource(R.drawable.icon_ic_micseat_remoted)
            } else {
                binding.micOperationIcon.setImageResource(R.drawable.icon_ic_micseat_invited)
            }
            // Visitors never get the mic control.
            if (member.isVisitor) {
                binding.micOperationIcon.isVisible = false
            } else {
                if (member.uid != ProfileModule.getCachedUid() && ProfileModule.getCachedUid() == member.ownerId) {
                    binding.micOperationIcon.isVisible = true
                } else {
                    binding.micOperationIcon.isVisible = false
                }
            }
            // Kick-out needs the viewer to be owner or admin. The target must not be owner, admin
            // or host, and must not be a visitor. Example: an admin viewing another admin's row
            // sees no kick button.
            binding.kickOutIcon.isVisible =
                (listener.isRoomOwner(ProfileModule.getCachedUid()) || listener.isRoomAdmin(ProfileModule.getCachedUid()))
                        && !listener.isRoomOwner(member.uid)
                        && !listener.isRoomAdmin(member.uid)
                        && !listener.isRoomHost(member.uid)
                        && !member.isVisitor
        }
    }
}
