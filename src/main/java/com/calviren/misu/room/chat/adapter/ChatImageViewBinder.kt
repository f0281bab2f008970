/*
 * Renders a chat-list row for an image message: it sizes the image view to a fixed box, loads the
 * image url, opens a preview on tap and fills in the sender's member info asynchronously. The box
 * size comes from one long-side dimension in the companion, read lazily from resources and shared
 * by all holders. update stores the message, resizes and loads the image, sets the tap handler,
 * and then looks up the sender. The lookup callback applies only while the holder still shows a
 * message from the same sender.
 */
package com.calviren.misu.room.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import app.ui.view.getActivity
import app.resource.ResourceUtils
import app.anchor.callback.AnchorObserver
import app.navigation.ImageRouter
import chat.message.listener.MessageActionListener
import chat.message.content.ChatMessage
import chat.message.content.ImageMessage
import app.room.binding.ChatImageBinding
import room.member.action.MemberInfoSource
import room.member.action.MemberRoleChecker
import com.calviren.misu.room.R
import com.drakeet.multitype.ItemViewBinder

/**
 * 聊天图片item数据
 */
class ChatImageViewBinder(
    val actionListener: MessageActionListener,
    val memberInfoLister: MemberInfoSource,
    private val anchorInfoListener: AnchorObserver,
    val memberRoleListener: MemberRoleChecker
) : ItemViewBinder<ChatMessage, ChatImageViewBinder.ViewHolder>() {

    companion object {
        /**
         * Read from resources on first use, then reused; toInt truncates the pixel dimension.
         */
        val longSide by lazy {
            //最长边尺寸
            ResourceUtils.getDimension(R.dimen.room_chat_image_view_long_side).toInt()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ChatImageBinding.inflate(inflater, parent, false)
            .let { ViewHolder(it) }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.update(item)
    }


    inner class ViewHolder(binding: ChatImageBinding) :
        BindingViewHolder<ChatImageBinding>(binding) {

        /**
         * Message from the latest update; the avatar click and the sender check in the lookup
         * callback both read it.
         */
        private var message: ChatMessage? = null

        init {
            binding.memberInfoView.avatarClick = {
                message?.also { actionListener.onAvatarClick(it.senderUid) }
            }

            binding.memberInfoView.mentionUser = { uid: Long, name: String ->
                memberInfoLister.mentionUser(uid, name)
            }
        }

        /**
         * 图片查看
         */
        private fun openImage(content: ImageMessage, uid: Long, itemView: View) {
            // Without a hosting activity, the tap does nothing.
            val activity = binding.root.getActivity() ?: return
            ImageRouter.openPreview(
                activity = activity,
                imageUriList = arrayListOf(content.url),
                ownerUid = uid
            )
        }

        fun update(message: ChatMessage) {
            this.message = message
            val content = message.content as? ImageMessage ?: return

            // Only the comparison of width and height matters, not the ratio. With longSide 200, a
            // square image gets 200x200, a landscape image gets 200x150 and a portrait image gets
            // 150x200. So 1000x10 gets the same box as 400x300.
            binding.ivChatImg.layoutParams.also {
                when {
                    content.width == content.height -> {
                        //宽高一致
                        it.width = longSide
                        it.height = longSide
                    }
                    content.width > content.height -> {
                        it.width = longSide
                        it.height = (longSide * 0.75f).toInt()
                    }
                    else -> {
                        //宽度小
                        it.height = longSide
                        it.width = (longSide * 0.75f).toInt()
                    }
                }
                // Assigning the params back makes the view request a new layout; changing the
                // fields alone would not.
                binding.ivChatImg.layoutParams = it
            }


            binding.ivChatImg.setImageUrl(content.url)

            // Captured for this bind, so a tap opens the preview with this message's sender as the
            // owner.
            val sendUid = message.senderUid
            binding.ivChatImg.setOnClickListener { openImage(content, sendUid, it) }

            memberInfoLister.getMemberInfo(sendUid) {
                // Compares sender uid, not message identity: if a recycled holder now shows
                // another message from the same sender, the result is still applied, since the
                // member is the same.
                if (sendUid != this.message?.senderUid) return@getMemberInfo
                binding.memberInfoView.bindMember(it, memberRoleListener)

                // A null member consumes the long press without mentioning anyone.
                binding.root.setOnLongClickListener { _ ->
                    if (null != it) {
                        memberInfoLister.mentionUser(it.uid, it.name)
                    }
                    true
                }
            }

        }

    }
}
