/*
 * A chat-row header view that shows a room member's avatar, name, verified mark and tail-light
 * badges, and passes taps and long presses to two callbacks the caller sets. The init block wires
 * the tap listeners once, and every tap on the avatar, name or tail light calls avatarClick.
 * bindMember fills the content and sets new long-press listeners on each call, and those call
 * mentionUser with the bound member's uid and name. The owner, admin and host flags come from the
 * MemberRoleChecker passed with each bind.
 */
package com.calviren.misu.room.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.room.binding.ChatUserInfoBinding
import room.member.action.MemberRoleChecker
import app.level.view.SvipViewHelper
import com.calviren.misu.R
import com.calviren.misu.room.data.RoomMember

class ChatMemberInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true adds the layout's children straight into this
     * ConstraintLayout; it is declared above init because initializers and init blocks run in text
     * order, and init reads binding.
     */
    val binding = ChatUserInfoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.avatar.setOnClickListener { onAvatarClick(it) }
        binding.name.setOnClickListener { onNameClick(it) }
        binding.tailLightView.setOnClickListener { onBadgeClick(it) }
    }

    /**
     * Both callbacks are nullable, and while unset a tap or long press does nothing.
     */
    var avatarClick: (() -> Unit)? = null
    var mentionUser: ((uid: Long, name: String) -> Unit)? = null

    private fun onAvatarClick(view: View) {
        avatarClick?.invoke()
    }

    private fun onBadgeClick(view: View) {
        avatarClick?.invoke()
    }

    private fun onNameClick(view: View) {
        avatarClick?.invoke()
    }

    /**
     * Returning true consumes the long press, so the tap listener on the same view does not also
     * fire for it.
     */
    private fun onAvatarLongClick(member: RoomMember, view: View): Boolean {
        mentionUser?.invoke(member.uid, member.name)
        return true
    }

    private fun onBadgeLongClick(member: RoomMember, view: View): Boolean {
        mentionUser?.invoke(member.uid, member.name)
        return true
    }

    private fun onNameLongClick(member: RoomMember, view: View): Boolean {
        mentionUser?.invoke(member.uid, member.name)
        return true
    }

    /**
     * A null member resets every field to its empty state, so a reused view keeps nothing from the
     * member it showed before.
     */
    fun bindMember(member: RoomMember?, checker: MemberRoleChecker) {
        if (member == null) {
            binding.avatar.setActualImageResource(R.drawable.common_default_avatar_ic)
            binding.name.text = ""
            binding.tvVerified.isVisible = false
            // Levels go to 0, the family goes to null and every flag is turned off, so the tail
            // light shows no badge.
            binding.tailLightView
                .setLevel(0).setVipLevel(0).setMerchantText(merchant = false, misu = false).setNameVisible(false)
                .setRoomAdmin(false).setBadgeVisible(false).setFamily(null, null).setSvipLevel(0).setCrownVisible(false)
            binding.name.setOnLongClickListener(null)
            binding.avatar.setOnLongClickListener(null)
            binding.tailLightView.setOnLongClickListener(null)
        } else {
            binding.avatar.setImageUrl(member.avatarUrl)
            binding.name.text = member.name
            SvipViewHelper.applyNameGradient(member.svipLevel, member.vipLevel, binding.name)
            binding.tvVerified.isVisible = true
            // Each role is checked against member.uid: the name shows only for the room owner, the
            // admin mark for a room admin and the badge for the room host, while the crown follows
            // member.isNew.
            binding.tailLightView
                .setLevel(member.level).setVipLevel(member.vipLevel)
                .setMerchantText(merchant = member.merchant, misu = member.currencySeller).setNameVisible(checker.isRoomOwner(member.uid))
                .setRoomAdmin(checker.isRoomAdmin(member.uid)).setBadgeVisible(checker.isRoomHost(member.uid))
                .setFamily(member.familyName, member.familyTaillightUrl)
                .setSvipLevel(member.svipLevel)
                .setCustomTailLights(member.individualTaillights)
                .setCrownVisible(member.isNew)
            // Long-click listeners are set only for a non-null member and are cleared in the
            // null branch, so a reset view does not mention the previously bound member.
            binding.name.setOnLongClickListener { onNameLongClick(member, it) }
            binding.avatar.setOnLongClickListener { onAvatarLongClick(member, it) }
            binding.tailLightView.setOnLongClickListener { onBadgeLongClick(member, it) }
        }

        // Runs after both branches and overrides the verifiedView visibility set above. A null
        // member hides the badge, so an empty row shows no verified mark.
        if (member == null || member.approvalHost == 0) {
            // Any approvalHost other than 0 shows the mark; for example, approvalHost = 1 goes to
            // the else branch and makes it visible.
            binding.tvVerified.isVisible = false
        } else {
            binding.tvVerified.isVisible = true
        }

    }

}
