/*
 * Lets DiffUtil match event rows across list updates: the same item means full equality, and the
 * same content means an equal event.
 */
package app.message.events

import androidx.recyclerview.widget.DiffUtil
import app.message.data.EventListItem

class EventDiffCallback : DiffUtil.ItemCallback<EventListItem>() {
    override fun areItemsTheSame(oldItem: EventListItem, newItem: EventListItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: EventListItem, newItem: EventListItem): Boolean {
        return oldItem.event == newItem.event
    }

}
