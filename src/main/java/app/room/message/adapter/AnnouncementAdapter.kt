/*
 * Binds system-announcement chat items to a SystemMessageBinding row. onCreateViewHolder inflates
 * the row. onBindViewHolder reads SystemMsgContent from the message and writes its text to msg.
 * When the content is silent and the drawable loads, an announcement icon is drawn in front of the
 * text.
 */
package app.room.message.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.calviren.misu.room.R
import com.drakeet.multitype.ItemViewBinder

import app.ui.adapter.BindingViewHolder
import app.room.binding.SystemMessageBinding
import chat.message.content.ChatMessage
import chat.message.content.SystemMsgContent
import chat.message.listener.ChatEventListener

/**
 *  @desc        系统公告
 */
class AnnouncementAdapter(private val listener: ChatEventListener) : ItemViewBinder<ChatMessage, BindingViewHolder<SystemMessageBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<SystemMessageBinding> {
        return BindingViewHolder(SystemMessageBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<SystemMessageBinding>, item: ChatMessage) {
        // Content of any other type returns early without touching the row, so a recycled holder
        // keeps its previous text.
        val content= item.content as? SystemMsgContent ?: return
        if (content.silent) {
            // The two leading spaces give the ImageSpan a character to cover: the span runs from 0
            // to 1, so the first space is drawn as the icon and the second separates it from the
            // text.
            val spannableString = SpannableString("  " + content.text)
            val drawable =
                content.let {
                    ContextCompat.getDrawable(
                        holder.binding.root.context,
                        R.drawable.icon_ic_annoncement
                    )
                }
            if (drawable != null) {
                // An ImageSpan sizes itself from the drawable's bounds, so without setBounds the
                // icon would take no space; here it uses the drawable's minimum size.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
                spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.binding.msg.text = spannableString
            } else {
                // If the drawable cannot be loaded, the text is shown as is, without the padding
                // spaces.
                holder.binding.msg.text = content.text
            }
        } else {
            holder.binding.msg.text = content.text
        }
    }
}
