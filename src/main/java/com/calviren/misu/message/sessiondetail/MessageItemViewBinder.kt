/*
 * Binds chat message rows of a session-detail list, one MessageContent per row, for the
 * conversation with targetUid. Each ViewHolder is made from MessageItemBinding, and every bind
 * goes through ViewHolder.update, which fills the text, title, link, time divider and avatar. Each
 * row has five SVGA border views. They start when the row attaches to the window and pause when it
 * detaches, so they animate only while on screen. The holder asks the inherited listener for the
 * previous message and for user info, and keeps the bound message for its click handlers.
 */
package com.calviren.misu.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.log.Logger2
import app.resource.ResourceUtils
import app.route.Router
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import app.util.FormatUtils
import message.MessageListAdapter
import message.MessageTimeFormatter
import app.message.data.MessageBody
import app.message.binding.MessageItemBinding
import com.calviren.misu.R
import com.calviren.misu.message.data.MessageContent
import com.calviren.misu.profile.data.UserInfo

/**
 * activity is used for navigation from clicks. targetUid is the other party, and every row shows
 * that user's avatar and profile whatever message is bound.
 */
class MessageItemViewBinder(private val activity: FragmentActivity, private val targetUid: Long) : MessageListAdapter<MessageItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = MessageItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Turns off clearing on detach for the five border animations, so the pause in
     * onViewDetachedFromWindow leaves them for startAnimation to resume on the next attach.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: MessageContent) {
        holder.binding.allSvga.setClearsAfterDetached(false)
        holder.binding.leftTopSvga.setClearsAfterDetached(false)
        holder.binding.leftBottomSvga.setClearsAfterDetached(false)
        holder.binding.rightTopSvga.setClearsAfterDetached(false)
        holder.binding.rightBottomSvga.setClearsAfterDetached(false)
        holder.update(item)
    }

    /**
     * Called whenever a bound row enters the window, so animations start only for rows actually
     * shown and not merely bound.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        Logger2.log("bubble_border","holder position attach:${holder.layoutPosition}")
        holder.binding.allSvga.startAnimation()
        holder.binding.leftTopSvga.startAnimation()
        holder.binding.leftBottomSvga.startAnimation()
        holder.binding.rightTopSvga.startAnimation()
        holder.binding.rightBottomSvga.startAnimation()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Logger2.log("bubble_border","holder position detch:${holder.layoutPosition}")
        holder.binding.allSvga.pauseAnimation()
        holder.binding.leftTopSvga.pauseAnimation()
        holder.binding.leftBottomSvga.pauseAnimation()
        holder.binding.rightTopSvga.pauseAnimation()
        holder.binding.rightBottomSvga.pauseAnimation()
    }

    /**
     * Inner class so the click handlers can reach the adapter's activity, targetUid and listener.
     */
    inner class ViewHolder(binding: MessageItemBinding) : BindingViewHolder<MessageItemBinding>(binding) {

        /**
         * message holds the item last passed to update. messageBody is only set for non-follow
         * messages, and it feeds the link click.
         */
        private var message: MessageContent? = null
        private var messageBody: MessageBody? = null

        init {
            // A long press on the text passes the bound message to listener.onAvatarClick and
            // always returns true, so the long press is consumed.
            binding.tvMsgContent.setOnLongClickListener { view ->
                message?.let {
                    listener?.onAvatarClick(view, it)
                }
                return@setOnLongClickListener true
            }
        }

        init {
            // Opens the profile of targetUid, not a uid taken from the bound item.
            binding.avatar.setOnClickListener { view ->
                Router.instance.buildRequest(activity, "/userProfile")
                    .withLong("extra_uid", targetUid)
                    .navigate()
            }
        }

        init {
            // Opens the body's imageUrl, which is also the text shown in msgLinkText. Nothing
            // happens if no body or URL is stored.
            binding.msgLinkText.setOnClickListener { view ->
                messageBody?.imageUrl?.let {
                    app.navigation.Router.openUrl(activity, it)
                }
            }
        }

        private fun setAvatar(userInfo: UserInfo?) {
            userInfo?.let {
                binding.avatar.setImageUrl(it.url)
            }
        }

        /**
         * Resets the shared visibilities first because holders are reused. Padding is only ever
         * set and never restored, so each branch below writes only the sides it needs.
         */
        fun update(item: MessageContent) {
            message = item
            // 清空旧状态
            binding.msgLinkText.visibility = View.GONE
            binding.msgTitleText.visibility = View.GONE
            var followMessage = false
            // A body of type 1 is treated as a follow notice: its content is ignored, a fixed HTML
            // string is shown with 12dp top and bottom padding, and the normal body branch below
            // is skipped.
            val msgBodyFollow = item.parseMessageBody
            msgBodyFollow?.let {
                if (it.type == 1) {
                    val text = ResourceUtils.getString(R.string.message_follow)
                    binding.tvMsgContent.text = FormatUtils.fromHtml(text)
                    val topPadding = DisplayUtils.dpToPx(12f)
                    val bottomPadding = DisplayUtils.dpToPx(12f)
                    binding.tvMsgContent.setPadding(binding.tvMsgContent.paddingLeft, topPadding, binding.tvMsgContent.paddingRight, bottomPadding)
                    followMessage = true
                }
            }
            val body = item.parseMessageBody
            if (!followMessage) {
                messageBody = body
                // Newlines become <br> because HTML parsing collapses plain line breaks. A null
                // body or content gives empty text.
                val html = (body?.content ?: "").replace("\n", "<br>")
                // 支持HTML格式
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    binding.tvMsgContent.setText(android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY))
                } else {
                    @Suppress("DEPRECATION")
                    binding.tvMsgContent.text = android.text.Html.fromHtml(html)
                }
                // LinkMovementMethod makes anchors parsed from the HTML clickable inside the text
                // view.
                binding.tvMsgContent.movementMethod = android.text.method.LinkMovementMethod.getInstance()
                // With no title the text view takes 12dp top padding itself. With a title, the
                // existing top padding is kept and the title is shown above.
                if (body?.title.isNullOrEmpty()) {
                    binding.msgTitleText.visibility = View.GONE
                    val topPadding = DisplayUtils.dpToPx(12f)
                    binding.tvMsgContent.setPadding(binding.tvMsgContent.paddingLeft, topPadding, binding.tvMsgContent.paddingRight, binding.tvMsgContent.paddingBottom)
                } else {
                    binding.msgTitleText.visibility = View.VISIBLE
                    binding.msgTitleText.text = body?.title
                }
                // Same pattern at the bottom: 12dp bottom padding only when no link row is shown
                // below the text.
                if (body?.imageUrl.isNullOrEmpty()) {
                    binding.msgLinkText.visibility = View.GONE
                    val bottomPadding = DisplayUtils.dpToPx(12f)
                    binding.tvMsgContent.setPadding(binding.tvMsgContent.paddingLeft, binding.tvMsgContent.paddingTop, binding.tvMsgContent.paddingRight, bottomPadding)
                } else {
                    binding.msgLinkText.visibility = View.VISIBLE
                    binding.msgLinkText.text = body?.imageUrl
                }
            }
            // Position 0 or a missing listener gives no previous message, so the first row never
            // shows a time divider.
            val prevMessage = if (adapterPosition > 0) listener?.getMessageAt(adapterPosition - 1) else null
            // 与 prevMessage 间隔超过一小时时显示时间
            if (prevMessage != null && (item.messageTime - prevMessage.messageTime) > 3600000L) {
                binding.timeLine.visibility = View.VISIBLE
                binding.timeLine.text = MessageTimeFormatter.formatSessionTime(item.messageTime)
            } else {
                binding.timeLine.visibility = View.GONE
            }
            // User info arrives through a callback, possibly later. setAvatar ignores a null
            // result and leaves the current image.
            listener?.loadUserInfo(targetUid) { setAvatar(it) }
        }

    }
}
