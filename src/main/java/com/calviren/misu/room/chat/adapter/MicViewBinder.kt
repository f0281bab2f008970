/*
 * Renders mic chat messages as list rows, and tapping a row asks the listener given to the binder
 * to take the mic. The view holder attaches its click handler once in init, so a recycled row
 * keeps the same handler. bind only records the latest message.
 */
package com.calviren.misu.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import app.ui.util.setOnThrottledClickDelayed
import chat.message.content.ChatMessage
import app.room.message.adapter.OnTakeMicListener
import app.room.binding.MicMessageItemBinding
import com.drakeet.multitype.ItemViewBinder

class MicViewBinder(val callback: OnTakeMicListener) : ItemViewBinder<ChatMessage, MicViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(MicMessageItemBinding.inflate(inflater, parent, false))
    }

    inner class ViewHolder(binding: MicMessageItemBinding) : BindingViewHolder<MicMessageItemBinding>(binding) {
        var message: ChatMessage? = null

        init {
            binding.root.setOnThrottledClickDelayed {
                // The callback gets no message argument, so every mic row triggers the same
                // action.
                callback.onTakeMic()
            }
        }

        fun bind(message: ChatMessage) {
            this.message = message
        }
    }
}
