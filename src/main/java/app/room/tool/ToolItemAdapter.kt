/*
 * Binds ToolItemData rows in a MultiType list. It sets the icon and label, shows the switch only
 * when showSwitch is true, and copies isChecked onto it. Clicks go to the ToolClickListener given
 * at construction. Whether the click comes from the switch or the whole row, the listener receives
 * the bound model object.
 */
package app.room.tool

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.room.binding.RoomToolItemBinding
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

internal class ToolItemAdapter(private val listener: ToolClickListener) : ItemViewBinder<ToolItemData, BindingViewHolder<RoomToolItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<RoomToolItemBinding>, model: ToolItemData) {
        holder.binding.toolIcon.setImageResource(model.icon)
        holder.binding.toolText.text = model.name
        holder.binding.toolSb.visibility = if (model.showSwitch) View.VISIBLE else View.GONE
        holder.binding.toolSb.isChecked = model.isChecked
        // Locked after isChecked is set: the row's own click handler decides.
        holder.binding.toolSb.lock()

        // With a switch only the switch reacts to clicks, otherwise the whole row does
        if (holder.binding.toolSb.visibility == View.VISIBLE) {
            // Holders are recycled, so the listener of the path not in use must be cleared.
            // Otherwise a holder reused for a switch row could keep a row click handler from an
            // earlier binding.
            holder.binding.root.setOnClickListener(null)
            holder.binding.toolSb.setOnClickListener { onSwitchClick(model, it) }
        } else {
            holder.binding.toolSb.setOnClickListener(null)
            holder.binding.root.setOnClickListener { onRowClick(model, it) }
        }
    }

    private fun onSwitchClick(model: ToolItemData, it: View) {
        listener.onToolClick(model)
    }

    private fun onRowClick(model: ToolItemData, it: View) {
        listener.onToolClick(model)
    }

    /**
     * Inflated with attachToParent false, since RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RoomToolItemBinding> {
        return BindingViewHolder(RoomToolItemBinding.inflate(inflater, parent, false))
    }
}
