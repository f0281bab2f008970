/*
 * Shows a message the current user sent as one chat row, with avatar, optional title and link, a
 * sending or failed indicator, and five animated border views. onBindViewHolder keeps the border
 * animations from being cleared on detach, then calls ViewHolder.bind, while the attach and detach
 * callbacks start and pause them as rows scroll in and out. bind picks between a fixed follow text
 * and the parsed HTML body and adjusts padding for missing parts; click handlers use the message
 * and body it stores.
 */
package com.calviren.misu.message.sessiondetail

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.resource.ResourceUtils
import app.log.Logger2
import app.route.Router
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import app.util.FormatUtils
import message.MessageListAdapter
import message.MessageTimeFormatter
import app.message.data.MessageBody
import app.message.binding.MessageMineItemBinding
import app.navigation.Router as PageNavigator
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.R
import com.calviren.misu.message.data.MessageContent
import com.calviren.misu.profile.data.UserInfo

class MessageItemMineViewBinder(
    private val activity: FragmentActivity
) : MessageListAdapter<MessageItemMineViewBinder.ViewHolder>() {

    /**
     * clearsAfterDetached is set false on every bind so that detaching a row does not drop the
     * animations that onViewAttachedToWindow restarts.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        item: MessageContent
    ) {
        holder.binding.run {
            allSvga.clearsAfterDetached = false
            leftTopSvga.clearsAfterDetached = false
            leftBottomSvga.clearsAfterDetached = false
            rightTopSvga.clearsAfterDetached = false
            rightBottomSvga.clearsAfterDetached = false
        }
        holder.bind(item)
    }

    inner class ViewHolder(binding: MessageMineItemBinding) :
        BindingViewHolder<MessageMineItemBinding>(binding) {
        private var message: MessageContent? = null
        private var messageBody: MessageBody? = null

        init {
            binding.contentText.setOnLongClickListener {
                onMessageLongClick(it)
            }
            binding.avatar.setOnClickListener {
                onAvatarClick(it)
            }
            binding.progressBar.setOnClickListener {
                onResendClick(it)
            }
            binding.linkText.setOnClickListener {
                onCopyClick(it)
            }
        }

        /**
         * A long press on the bubble reports the view and bound message through the listener's
         * onAvatarClick; returning true consumes the long press.
         */
        private fun onMessageLongClick(view: View): Boolean {
            message?.let {
                listener?.onAvatarClick(view, it)
            }
            return true
        }

        /**
         * Opens the profile of the cached own uid, not of anything taken from the message.
         */
        private fun onAvatarClick(view: View) {
            Router.build(activity, "/userProfile")
                .withParam("extra_uid", AppPref.cachedUid)
                .open()
        }

        /**
         * Tapping the progress bar, visible while sending or after a failure, hands the bound
         * message to the listener for resending.
         */
        private fun onResendClick(view: View) {
            message?.let {
                listener?.onResendClick(it)
            }
        }

        /**
         * Opens the link of the last body stored by bind; a body without a link opens nothing.
         */
        private fun onCopyClick(view: View) {
            messageBody?.link?.let {
                PageNavigator.openUrl(activity, it)
            }
        }

        fun bind(item: MessageContent) {
            message = item
            // Both extras are hidden first because a recycled holder may still show them from an
            // earlier message.
            binding.linkText.visibility = View.GONE
            binding.titleText.visibility = View.GONE
            val messageBody = item.parseMessageBody
            // A body of type 1 replaces the content with the fixed follow string, padded 12 dp
            // above and below, and leaves title and link hidden.
            val isFollow = messageBody?.type == 1
            if (isFollow) {
                binding.contentText.text =
                    FormatUtils.fromHtml(ResourceUtils.getString(R.string.message_follow))
                val left = binding.contentText.paddingLeft
                val top = DisplayUtils.dpToPx(12f)
                val right = binding.contentText.paddingRight
                val bottom = DisplayUtils.dpToPx(12f)
                binding.contentText.setPadding(left, top, right, bottom)
            } else {
                val messageBody = item.parseMessageBody
                this.messageBody = messageBody
                // Newlines become <br> because HTML rendering would otherwise fold them into
                // spaces; missing content renders as empty text.
                val messageContent = messageBody?.content?.replace("\n", "<br>") ?: ""
                // API 24 and up takes an explicit mode flag; older versions only have the
                // one-argument fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.contentText.text = (Html.fromHtml(messageContent, Html.FROM_HTML_MODE_LEGACY))
                } else {
                    binding.contentText.text = (Html.fromHtml(messageContent))
                }
                binding.contentText.movementMethod = LinkMovementMethod.getInstance()
                // Without a title the content gets 12 dp top padding; with one, the title shows
                // and the padding is left as it is.
                if (messageBody?.title.isNullOrEmpty()) {
                    binding.titleText.visibility = View.GONE
                    binding.contentText.setPadding(
                        binding.contentText.paddingLeft,
                        DisplayUtils.dpToPx(12f),
                        binding.contentText.paddingRight,
                        binding.contentText.paddingBottom
                    )
                } else {
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.text = messageBody?.title
                }

                // Likewise a missing link gives the content 12 dp bottom padding, while a present
                // link is shown as text that onCopyClick opens.
                if (messageBody?.link.isNullOrEmpty()) {
                    binding.linkText.visibility = View.GONE
                    binding.contentText.setPadding(
                        binding.contentText.paddingLeft,
                        binding.contentText.paddingTop,
                        binding.contentText.paddingRight,
                        DisplayUtils.dpToPx(12f)
                    )
                } else {
                    binding.linkText.visibility = View.VISIBLE
                    binding.linkText.text = messageBody?.link
                }
            }

            // Row 0, or a holder without an adapter position, has no previous message and hides
            // the time line.
            val previous = if (adapterPosition > 0) listener?.getMessageAt(adapterPosition - 1) else null
            // The time line is shown when more than an hour lies between the two messages
            if (previous != null && item.messageTime - previous.messageTime > 60 * 60 * 1000L) {
                binding.timeLineText.visibility = View.VISIBLE
                binding.timeLineText.text = MessageTimeFormatter.formatSessionTime(item.messageTime)
            } else {
                binding.timeLineText.visibility = View.GONE
            }

            // 1: sending, 2: send failed
            when (item.sendStatus) {
                1 -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.indeterminateDrawable = sendingDrawable
                    binding.progressBar.progressDrawable = sendingDrawable
                }
                2 -> {
                    binding.progressBar.indeterminateDrawable = failedDrawable
                    binding.progressBar.progressDrawable = failedDrawable
                    binding.progressBar.visibility = View.VISIBLE
                }
                else -> {
                    binding.progressBar.visibility = View.GONE
                }
            }
            // The avatar always shows the cached own uid's info; a null result leaves the image
            // unchanged.
            listener?.loadUserInfo(AppPref.cachedUid) {
                onLoad(it)
            }
        }

        private fun onLoad(it: UserInfo?) {
            bindAvatar(it)
        }

        fun bindAvatar(it: UserInfo?) {
            it?.run {
                binding.avatar.setImageUrl(url)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = MessageMineItemBinding.inflate(inflater, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Both drawables are loaded on first use and then shared by every holder of this binder.
     */
    private val sendingDrawable by lazy {
        ResourceUtils.getDrawable(com.calviren.misu.message.R.drawable.message_send_loading_drawable)
    }
    private val failedDrawable by lazy {
        ResourceUtils.getDrawable(com.calviren.misu.message.R.drawable.message_send_failed_ic)
    }

    /**
     * Each attach restarts all five border animations; the log line records the row's layout
     * position.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        Logger2.d("bubble_border", "holder position attach:${holder.layoutPosition}")
        holder.binding.allSvga.startAnimation()
        holder.binding.leftTopSvga.startAnimation()
        holder.binding.leftBottomSvga.startAnimation()
        holder.binding.rightTopSvga.startAnimation()
        holder.binding.rightBottomSvga.startAnimation()
    }

    /**
     * Detach pauses the same five animations that onViewAttachedToWindow starts.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Logger2.d("bubble_border", "holder position detch:${holder.layoutPosition}")
        holder.binding.allSvga.pauseAnimation()
        holder.binding.leftTopSvga.pauseAnimation()
        holder.binding.leftBottomSvga.pauseAnimation()
        holder.binding.rightTopSvga.pauseAnimation()
        holder.binding.rightBottomSvga.pauseAnimation()
    }
}
