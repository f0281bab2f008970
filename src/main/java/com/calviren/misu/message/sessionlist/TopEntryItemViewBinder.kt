package com.calviren.misu.message.sessionlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.message.binding.TopEntryItemBinding
import app.route.Router
import app.ui.adapter.BindingViewHolder
import app.ui.view.ViewUtils
import com.calviren.misu.message.data.SessionListItemData
import com.calviren.misu.message.manager.messageManager
import com.drakeet.multitype.ItemViewBinder
import j.m.c.h0.session.MessageDiffItem

/**
 * The entries above the session list: the official events and the visitors with their new counts,
 * the official session as the notifications and the misu session, with their unread counts.
 */
data class TopEntryData(
    val newEvents: Long,
    val unreadVisitors: Long,
    val official: SessionListItemData?,
    val misu: SessionListItemData?,
) : MessageDiffItem() {
    override fun areItemsTheSame(newItem: MessageDiffItem): Boolean = newItem is TopEntryData

    /** The sessions' counts change in place, so the row is bound again each time. */
    override fun areContentsTheSame(newItem: MessageDiffItem): Boolean = false
}

/** Each entry opens its page: /events, the official or misu session's chat, /visitor. */
class TopEntryItemViewBinder : ItemViewBinder<TopEntryData, BindingViewHolder<TopEntryItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<TopEntryItemBinding> =
        BindingViewHolder(TopEntryItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<TopEntryItemBinding>, item: TopEntryData) {
        val binding = holder.binding
        binding.tvMsgNumEvents.showCount(item.newEvents)
        binding.tvMsgNumNotifications.showCount(item.official?.unreadCount?.toLong() ?: 0L)
        binding.tvMsgNumMisu.showCount(item.misu?.unreadCount?.toLong() ?: 0L)
        binding.tvMsgNumVisitors.showCount(item.unreadVisitors)
        binding.clEvents.setOnClickListener { open(it, "/events") }
        binding.clVisitors.setOnClickListener { open(it, "/visitor") }
        binding.clMessageNotification.setOnClickListener { view -> item.official?.let { openSession(view, it, binding.tvMessageNotification.text) } }
        binding.clMisu.setOnClickListener { view -> item.misu?.let { openSession(view, it, binding.tvMessageMisu.text) } }
    }

    private fun TextView.showCount(count: Long) {
        isVisible = count > 0
        text = count.toString()
    }

    /** Both sessions have the user's own uid as their other user: the chat finds the one tapped as the session open now, headed by the entry's [label]. */
    private fun openSession(view: View, session: SessionListItemData, label: CharSequence) {
        messageManager.setSessionId(session.sessionId)
        openChat(view, session.toUid, label.toString())
    }

    private fun open(view: View, path: String) {
        val activity = ViewUtils.getActivity(view) ?: return
        Router.buildRequest(activity, path).navigate()
    }
}
