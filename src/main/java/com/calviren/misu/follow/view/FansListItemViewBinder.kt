/*
 * Binds one fan row: the avatar with profile and room-join taps, the name styling, tail lights,
 * the gender icon and a follow button that toggles. onBindViewHolder draws the row from the fan
 * data and sets the button's starting state. A button tap sends the parsed uid to
 * FansActionCallback, and its onDone flips the label and swaps the click listener, so follow and
 * unfollow alternate. The uid string is stored as the button tag on every bind, so a late onDone
 * can tell whether the holder still shows the same fan.
 */
package com.calviren.misu.follow.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calviren.misu.R
import com.calviren.misu.follow.stat.FansFollowListStatEvent
import com.calviren.misu.profile.data.Gender
import com.calviren.frame.statistics.CommonEventValue
import app.follow.data.FollowUserItem
import app.follow.binding.FansItemBinding
import app.ui.adapter.BindingViewHolder
import app.level.view.SvipViewHelper
import app.util.DisplayUtils
import app.common.res.resDrawable
import app.common.res.resString
import app.ui.view.gone
import app.ui.view.visible
import com.drakeet.multitype.ItemViewBinder

class FansListItemViewBinder(
    private val callback: FansActionCallback
) : ItemViewBinder<FollowUserItem, BindingViewHolder<FansItemBinding>>() {

    /**
     * The host runs the request, and the row's button changes only when onDone is invoked, so a
     * host that never calls it leaves the label as it was.
     */
    interface FansActionCallback {
        fun follow(uid: Long, onDone: () -> Unit)
        fun unfollow(uid: Long, onDone: () -> Unit)
        fun joinRoom(uid: Long)
    }

    private fun onFollowClicked(
        item: FollowUserItem,
        holder: BindingViewHolder<FansItemBinding>,
        v: View
    ) {
        // A uid that does not parse as a Long makes the tap do nothing, and no callback is called.
        val uid = item.fanInfo.uid.toLongOrNull() ?: return
        // holder and item are captured here; if the row is recycled before onDone runs, the holder
        // is left alone when it now shows another fan.
        callback.follow(uid) {
            if (holder.binding.clFollow.tag != item.fanInfo.uid) return@follow
            showFriendState(holder, item)
            // Swapping the listener here makes the next tap on the same row run unfollow instead
            // of follow.
            bindUnfollowClick(holder, item)
        }
    }

    private fun onUnfollowClicked(
        item: FollowUserItem,
        holder: BindingViewHolder<FansItemBinding>,
        v: View
    ) {
        val uid = item.fanInfo.uid.toLongOrNull() ?: return
        callback.unfollow(uid) {
            if (holder.binding.clFollow.tag != item.fanInfo.uid) return@unfollow
            // On success the row returns to the add icon and follow label, and the rebound
            // listener makes the next tap follow again.
            showFollowState(holder, item)
            bindFollowClick(holder, item)
        }
    }

    private fun onJoinRoomClicked(
        uid: Long,
        v: View
    ) {
        callback.joinRoom(uid)
    }

    private fun showFollowState(holder: BindingViewHolder<FansItemBinding>, item: FollowUserItem) {
        holder.binding.ivAdd.visible()
        holder.binding.btnText.text = R.string.common_follow.resString()
    }

    private fun showFriendState(holder: BindingViewHolder<FansItemBinding>, item: FollowUserItem) {
        holder.binding.ivAdd.gone()
        holder.binding.btnText.text = R.string.common_friend.resString()
    }

    private fun bindFollowClick(holder: BindingViewHolder<FansItemBinding>, item: FollowUserItem) {
        holder.binding.clFollow.setOnClickListener { v ->
            onFollowClicked(item, holder, v)
        }
    }

    private fun bindUnfollowClick(holder: BindingViewHolder<FansItemBinding>, item: FollowUserItem) {
        holder.binding.clFollow.setOnClickListener { v ->
            onUnfollowClicked(item, holder, v)
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<FansItemBinding>, item: FollowUserItem) {
        holder.binding.onlineAvatar.setImageUrl(item.fanInfo.url)
        // The profile tap and the online-status room tap are wired only when the uid parses as a
        // Long. The profile tap also reports a button-click event with the AVATAR button value.
        item.fanInfo.uid.toLongOrNull()?.let { uid ->
            with(holder.binding.onlineAvatar) {
                setAvatarClickToProfile(uid) {
                    val statEvent = FansFollowListStatEvent(CommonEventValue.Action.BTN_CLICK)
                    statEvent.btnEvent.set(FansFollowListStatEvent.Btn.AVATAR)
                    statEvent.report()
                }
                setOnlineStatus(item.fanInfo.onlineSign) { v ->
                    onJoinRoomClicked(uid, v)
                }
            }
        }

        holder.binding.tvName.text = item.fanInfo.name
        SvipViewHelper.applyNameGradient(
            svipLevel = item.fanInfo.svipLevel,
            vipLevel = item.fanInfo.vipLevel,
            nameTv =  holder.binding.tvName
        )

        // The name gets less room while the new-user icon is shown
        holder.binding.ivNew.visibility = if (item.fanInfo.isNewFans == 1) {
            holder.binding.tvName.maxWidth = DisplayUtils.dp2px(140f)
            View.VISIBLE
        } else {
            holder.binding.tvName.maxWidth = DisplayUtils.dp2px(172f)
            View.GONE
        }

        holder.binding.tailLightView.setLevel(item.fanInfo.level)
            .setSvipLevel(item.fanInfo.svipLevel)
            .setFamily(
                item.fanInfo.familyTaillight,
                item.fanInfo.familyTaillightUrl,
            )
            .setVipLevel(item.fanInfo.vipLevel)

        // Any gender value other than the MALE one, unknown values included, shows the female
        // icon.
        holder.binding.ivGender.setImageDrawable(
            if (item.fanInfo.gender == Gender.MALE.gender) R.drawable.ic_gender_male.resDrawable()
            else R.drawable.ic_gender_female.resDrawable()
        )

        // The tag holds the raw uid string, which is the same value the onDone guards compare
        // against.
        holder.binding.clFollow.tag = item.fanInfo.uid
        // isFriend picks the starting state: friends get the friend label with unfollow on tap,
        // and others get the add icon with follow on tap.
        if (item.fanInfo.isFriend) {
            showFriendState(holder, item)
            bindUnfollowClick(holder, item)
        } else {
            showFollowState(holder, item)
            bindFollowClick(holder, item)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<FansItemBinding> {
        return FansItemBinding.inflate(inflater, parent, false).let(::BindingViewHolder)
    }


}
