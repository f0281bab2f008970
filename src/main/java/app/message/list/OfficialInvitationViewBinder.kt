/*
 * Shows an official message or invitation row. bindItem parses the item's JSON messageBody into a
 * MessageBody with Gson, then shows its content as HTML along with its title and link text. It
 * also decides from the invitation type and status whether the accept and reject buttons are
 * shown, enabled or disabled. The content and link listeners are set once per holder and read
 * fields that each bind replaces.
 */
package app.message.list

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ui.adapter.BindingViewHolder
import app.log.Logger2
import message.MessageListAdapter
import message.MessageTimeFormatter
import app.message.binding.MessageOfficialItemBinding
import app.message.data.MessageBody
import app.message.official.stat.MessageOfficialClickEvent
import app.navigation.Router as UrlRouter
import com.google.gson.reflect.TypeToken
import com.calviren.frame.data.json.gson
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.message.R
import com.calviren.misu.message.data.MessageContent
import com.calviren.misu.message.datasource.MessageInvitationStatus
import com.calviren.misu.message.datasource.MessageInvitationType
import com.calviren.misu.message.sessiondetail.MessageInvitationHandleType

class OfficialInvitationViewBinder(private val activity: FragmentActivity) :
    MessageListAdapter<OfficialInvitationViewBinder.InvitationHolder>() {

    inner class InvitationHolder(binding: MessageOfficialItemBinding) :
        BindingViewHolder<MessageOfficialItemBinding>(binding) {
        /**
         * Both fields are replaced on every bindItem and read by the listeners set in init;
         * invitation becomes null when the body fails to parse.
         */
        private var message: MessageContent? = null
        private var invitation: MessageBody? = null

        init {
            binding.contentLayout.setOnLongClickListener {
                // The long press is consumed (returns true) even when no message is bound;
                // otherwise it goes to the listener's onAvatarClick with the pressed view.
                val message = message ?: return@setOnLongClickListener true
                listener?.onAvatarClick(it, message)
                true
            }

            binding.linkText.setOnClickListener {
                val invitation = invitation ?: return@setOnClickListener
                val url = invitation.url ?: return@setOnClickListener
                // The URL is opened first, and then a button-click event carrying the URL is
                // reported; a missing invitation or URL skips both.
                UrlRouter.openUrl(activity, url)
                val event = MessageOfficialClickEvent(CommonEventValue.Action.BTN_CLICK)
                event.linkStat.setValue(url)
                event.report()
            }
        }

        fun bindItem(item: MessageContent) {
            this.message = item
            // Any parse exception is logged and turned into a null invitation, which gives empty
            // content, title and link text.
            this.invitation = try {
                gson.fromJson(
                    item.messageBody,
                    object : TypeToken<MessageBody?>() {}.type
                )
            } catch (e: Exception) {
                Log.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
            // Newlines become <br> because HTML rendering collapses plain line breaks; a missing
            // invitation or content gives an empty string.
            var desc: String? = invitation?.content?.run {
                replace("\n", "<br>")
            } ?: ""
            // API 24 and above use the two-argument fromHtml in legacy mode; older versions use
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.contentText.text = Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY)
            } else {
                binding.contentText.text = Html.fromHtml(desc)
            }
            binding.contentText.movementMethod = LinkMovementMethod.getInstance()
            binding.titleText.text = invitation?.title

            with(binding.linkText) {
                text = invitation?.urlDesc ?: invitation?.url
            }

            // Show Message Time
            val dateListener = listener
            val preItemTime = if (adapterPosition > 0) dateListener?.getMessageAt(adapterPosition - 1) else null
            // A header appears only when this message is more than 3,600,000 ms after the previous
            // row's message. For example, 3,600,001 ms later shows it, exactly one hour hides it,
            // and the first row never shows one.
            if (preItemTime != null && item.messageTime - preItemTime.messageTime > 60 * 60 * 1000) {
                binding.timeLineText.visibility = View.VISIBLE
                val time = MessageTimeFormatter.formatSessionTime(item.messageTime)
                binding.timeLineText.text = time
            } else {
                binding.timeLineText.visibility = View.GONE
            }

            // Show official avatar
            binding.avatar.setActualImageResource(R.drawable.message_official_ic)

            // Club invitations with no status or an unresolved status get enabled buttons. Any
            // resolved invitation shows the buttons disabled, and everything else hides them.
            if (invitation?.invitationType == MessageInvitationType.CLUB.getType()
                && (invitation?.invitationStatus == null
                        || invitation?.invitationStatus == MessageInvitationStatus.UNRESOLVED.getStatus())
            ) {
                binding.layoutButtons.visibility = View.VISIBLE
                binding.acceptButton.isEnabled = true
                binding.btnReject.isEnabled = true
                invitation = try {
                    gson.fromJson(
                        item.messageBody,
                        object : TypeToken<MessageBody?>() {}.type
                    )
                } catch (e: Exception) {
                    Log.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
                // Button listeners are set again on every bind so they capture the current item;
                // each passes the item to onMessageItemClick with the accept or reject status.
                binding.acceptButton.setOnClickListener {
                    listener?.onMessageItemClick(item, MessageInvitationHandleType.ACCEPT.status)
                    Logger2.d("MessageItemOfficialViewBinder", "Accept Join, $item")
                }
                binding.btnReject.setOnClickListener {
                    listener?.onMessageItemClick(item, MessageInvitationHandleType.REJECT.status)
                    Logger2.d("MessageItemOfficialViewBinder", "Reject Join, $item")
                }
            } else if (invitation?.invitationStatus == MessageInvitationStatus.RESOLVED.getStatus()) {
                binding.layoutButtons.visibility = View.VISIBLE
                binding.acceptButton.isEnabled = false
                binding.btnReject.isEnabled = false
            } else {
                binding.layoutButtons.visibility = View.GONE
            }
        }
    }

    override fun onBindViewHolder(holder: InvitationHolder, item: MessageContent) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): InvitationHolder {
        val binding = MessageOfficialItemBinding.inflate(inflater, parent, false)
        return InvitationHolder(binding)
    }
}
