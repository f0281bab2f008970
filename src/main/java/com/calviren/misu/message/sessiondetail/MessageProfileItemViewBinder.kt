/*
 * Shows a user's profile card as a list item for a ProfileMessageContent: avatar, styled name,
 * tail-light badges, tags, and a room entry when a roomId is present. Display data is fetched by
 * uid from userInfoProvider through a callback, while tags and room state come straight from the
 * item. The room and home icons navigate through the router, using the activity found from the
 * row's root view.
 */
package com.calviren.misu.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.route.Router
import app.ui.adapter.BindingViewHolder
import app.ui.view.ViewUtils
import app.anchor.callback.AnchorObserver
import app.level.view.SvipViewHelper
import app.message.binding.ProfileItemBinding
import profile.userinfo.UserInfoProvider
import com.drakeet.multitype.ItemViewBinder
import com.calviren.frame.commonui.widget.tags.TagsLayout
import com.calviren.misu.message.data.ProfileMessageContent
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom

class MessageProfileItemViewBinder(private val userInfoProvider: UserInfoProvider, private val anchorInfoListener: AnchorObserver) :
    ItemViewBinder<ProfileMessageContent, BindingViewHolder<ProfileItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ProfileItemBinding> {
        val binding = ProfileItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ProfileItemBinding>, item: ProfileMessageContent) {
        // The uid stored as the name view's tag marks which item currently owns this recycled
        // holder. The callback checks it before writing, so a late reply for an earlier item
        // cannot overwrite the current row.
        holder.binding.nameText.tag = item.uid
        userInfoProvider.getUserInfo(item.uid) {
            // Both checks must pass: the reply must be for the requested uid, and the holder must
            // still carry that uid's tag. A null reply fails the first check.
            if(it?.uid == item.uid && holder.binding.nameText.tag == item.uid) {
                holder.binding.avatarIc.setImageUrl(it.url)
                holder.binding.nameText.text = it.name
                val svipLevel = it.svipLevel
                val vipLevel = it.vipLevel
                // Name colouring depends on both the svip and vip levels.
                SvipViewHelper.applyNameGradient(svipLevel, vipLevel, holder.binding.nameText)
                // A nonzero approvalHost shows the vip mark. The chained setters configure every
                // tail-light element from the same user info in one pass.
                holder.binding.tailLightView.setGender(it.gender).setVipVisible(it.approvalHost != 0).setLevel(it.level).setVipLevel(it.vipLevel).setMerchantText(merchant = it.merchant, misu = it.currencySeller).setFamily(it.familyTaillight, it.familyTaillightUrl).setSvipLevel(it.svipLevel).setCustomTailLights(it.individualTaillights).setCrownVisible(it.isNew)
            }
        }
        // An empty tag list hides the layout entirely instead of leaving an empty row.
        if (item.tags.isEmpty()) {
            holder.binding.tagsLayout.visibility = View.GONE
        } else {
            holder.binding.tagsLayout.visibility = View.VISIBLE
            holder.binding.tagsLayout.setTags(item.tags.map {
                TagsLayout.Tag(it.labelId, it.icon, it.labelName)
            })
        }
        // With no roomId both the icon and its animation are hidden. Otherwise both are shown and
        // the animation is started again on every bind.
        if (item.roomId == null) {
            holder.binding.roomIcon.visibility = View.GONE
            holder.binding.roomAnimation.visibility = View.GONE
        } else {
            holder.binding.roomIcon.visibility = View.VISIBLE
            holder.binding.roomAnimation.visibility = View.VISIBLE
            holder.binding.roomAnimation.playAnimation()
        }
        // Listeners are reassigned on every bind, so they capture the current item and not one
        // from an earlier bind of this holder.
        holder.binding.roomIcon.setOnClickListener { view ->
            onRoomClick(item, holder, view)
        }
        holder.binding.homeIcon.setOnClickListener { view ->
            onUserClick(holder, item, view)
        }
    }

    companion object {

        private fun onRoomClick(item: ProfileMessageContent, holder: BindingViewHolder<ProfileItemBinding>, view: View) {
            // The roomId is converted to Long, and the entry source passed along is the profile
            // origin.
            item.roomId?.let {
                val roomId = it.toLong()
                // If the root view has no hosting activity, the click does nothing.
                ViewUtils.findActivity(holder.binding.root)?.let {
                    Router.instance.buildRequest(it, "/room")
                        .withObject("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.PROFILE.from))
                        .navigate()
                }
            }
        }

        private fun onUserClick(holder: BindingViewHolder<ProfileItemBinding>, item: ProfileMessageContent, view: View) {
            ViewUtils.findActivity(holder.binding.root)?.let {
                Router.instance.buildRequest(it, "/userProfile")
                    .withLong("extra_uid", item.uid)
                    .navigate()
            }
        }

    }
}
