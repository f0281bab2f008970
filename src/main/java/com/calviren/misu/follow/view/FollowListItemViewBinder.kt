/*
 * Binds one row of a followed-users list and moves its button through three looks. Friend is
 * yellow with the friend label. Followed but not a friend is white with a 1dp yellow border and
 * the unfollow label. Not followed is yellow with the add icon and the follow label.
 * onBindViewHolder always starts in one of the first two looks and binds the unfollow action, and
 * FollowActionCallback's onDone switches the look and rebinds the opposite listener. The parsed
 * Long uid is stored as the button tag so that a delayed onDone on a recycled row is ignored, and
 * isFriend from bind time is passed through every listener.
 */
package com.calviren.misu.follow.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calviren.misu.R
import com.calviren.misu.follow.stat.FansFollowListStatEvent
import com.calviren.misu.profile.data.Gender
import com.calviren.frame.statistics.CommonEventValue
import app.follow.data.RelationItem
import app.follow.binding.FollowItemBinding
import app.follow.listener.FollowCallback
import app.ui.adapter.BindingViewHolder
import app.level.view.SvipViewHelper
import app.util.DisplayUtils
import app.common.res.resColor
import app.common.res.resDrawable
import app.common.res.resString
import app.ui.view.gone
import app.ui.view.visible
import com.drakeet.multitype.ItemViewBinder

class FollowListItemViewBinder(
    private val iFollowRefreshListener: FollowCallback,
    private val callback: FollowActionCallback
) : ItemViewBinder<RelationItem, BindingViewHolder<FollowItemBinding>>() {

    /**
     * The host runs each request, and nothing on the row changes until onDone runs; joinRoom
     * receives the uid from the online-status tap.
     */
    interface FollowActionCallback {
        fun follow(uid: Long, onDone: () -> Unit)
        fun unfollow(uid: Long, onDone: () -> Unit)
        fun joinRoom(uid: Long)
    }

    private fun onFollowClicked(
        uid: Long,
        isFriend: Boolean,
        binding: FollowItemBinding,
        v: View
    )  {
        callback.follow(uid) {
            // The tag holds a boxed Long from onBindViewHolder, and != compares by value, so a tag
            // of 42 with uid 42 passes, while a tag of 43 or null stops here.
            if (binding.clFollow.tag != uid) return@follow
            // isFriend is the value from bind time, not from the request result, so re-following a
            // friend shows the friend label again and anyone else shows unfollow.
            if (isFriend) {
                showFriendState(binding)
            } else {
                showUnfollowState(binding)
            }
            bindUnfollowClick(binding, uid, isFriend)
        }
    }

    private fun onUnfollowClicked(
        uid: Long,
        binding: FollowItemBinding,
        isFriend: Boolean,
        v: View
    )  {
        callback.unfollow(uid) {
            if (binding.clFollow.tag != uid) return@unfollow
            // The isFriend flag is carried into the new follow listener so that a later follow
            // restores the right look.
            showFollowState(binding)
            bindFollowClick(binding, uid, isFriend)
        }
    }

    private fun onJoinRoomClicked(
        uid: Long,
        v: View
    ) {
        callback.joinRoom(uid)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<FollowItemBinding> =
        FollowItemBinding.inflate(inflater, parent, false)
            .let(::BindingViewHolder)

    private fun showFollowState(binding: FollowItemBinding) {
        binding.ivAdd.visible()
        binding.btnText.text = R.string.common_follow.resString()
        // This uses the same yellow fill and no border as the friend look; only the add icon and
        // the label differ.
        binding.clFollow.setBackgroundAttrs(
            color = R.color.color_FCE54D.resColor(),
            borderWidth = 0f,
            borderColor = null
        )
    }

    private fun showUnfollowState(binding: FollowItemBinding) {
        binding.ivAdd.gone()
        binding.btnText.text = R.string.common_unfollow.resString()
        binding.clFollow.setBackgroundAttrs(
            color = R.color.white.resColor(),
            borderWidth = DisplayUtils.dp2px(1f).toFloat(),
            borderColor = R.color.color_FCE54D.resColor()
        )
    }

    private fun showFriendState(binding: FollowItemBinding) {
        binding.ivAdd.gone()
        binding.btnText.text = R.string.common_friend.resString()
        binding.clFollow.setBackgroundAttrs(
            color = R.color.color_FCE54D.resColor(),
            borderWidth = 0f,
            borderColor = null
        )
    }

    private fun bindFollowClick(binding: FollowItemBinding, uid: Long, isFriend: Boolean) {
        binding.clFollow.setOnClickListener { v ->
            onFollowClicked(uid, isFriend, binding, v)
        }
    }

    private fun bindUnfollowClick(
        binding: FollowItemBinding,
        uid: Long,
        isFriend: Boolean
    ) {
        binding.clFollow.setOnClickListener { v ->
            onUnfollowClicked(uid, binding, isFriend, v)
        }
    }
    override fun onBindViewHolder(holder: BindingViewHolder<FollowItemBinding>, item: RelationItem) {
        holder.binding.onlineAvatar.setImageUrl(item.followingInfo.url)
        item.followingInfo.uid.toLongOrNull()?.let { uid ->
            with(holder.binding.onlineAvatar) {
                setAvatarClickToProfile(uid) {
                    val statEvent = FansFollowListStatEvent(CommonEventValue.Action.BTN_CLICK)
                    statEvent.btnEvent.set(FansFollowListStatEvent.Btn.AVATAR)
                    statEvent.report()
                }
                setOnlineStatus(item.followingInfo.onlineSign) { v ->
                    onJoinRoomClicked(uid, v)
                }
            }
        }

        holder.binding.tvName.text = item.followingInfo.name
        SvipViewHelper.applyNameGradient(
            svipLevel = item.followingInfo.svipLevel,
            vipLevel = item.followingInfo.vipLevel,
            nameTv =  holder.binding.tvName
        )

        holder.binding.tailLightView.setLevel(item.followingInfo.level)
            .setSvipLevel(item.followingInfo.svipLevel)
            .setFamily(
                item.followingInfo.familyTaillight,
                item.followingInfo.familyTaillightUrl,
            )
            .setVipLevel(item.followingInfo.vipLevel)

        holder.binding.ivGender.setImageDrawable(
            if (item.followingInfo.gender == Gender.MALE.gender) R.drawable.ic_gender_male.resDrawable()
            else R.drawable.ic_gender_female.resDrawable()
        )

        // The add icon is hidden here because a recycled holder may still be in the follow look.
        holder.binding.ivAdd.gone()
        // The tag is null when the uid is not a Long, and in that case the button gets no new
        // listener below.
        holder.binding.clFollow.tag = item.followingInfo.uid.toLongOrNull()

        // These two branches repeat the showFriendState and showUnfollowState styling, chosen by
        // isFriend.
        if (item.followingInfo.isFriend) {
            holder.binding.btnText.text = R.string.common_friend.resString()
            holder.binding.clFollow.setBackgroundAttrs(
                color = R.color.color_FCE54D.resColor(),
                borderWidth = 0f,
                borderColor = null
            )
        } else {
            holder.binding.btnText.text = R.string.common_unfollow.resString()
            holder.binding.clFollow.setBackgroundAttrs(
                color = R.color.white.resColor(),
                borderWidth = DisplayUtils.dp2px(1f).toFloat(),
                borderColor = R.color.color_FCE54D.resColor()
            )
        }

        // Every item of this list starts with the unfollow action on its button
        item.followingInfo.uid.toLongOrNull()?.let { uid ->
            bindUnfollowClick(holder.binding, uid, item.followingInfo.isFriend) }
    }
}
