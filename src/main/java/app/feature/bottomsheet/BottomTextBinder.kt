/*
 * Renders a BottomTextInfo as a text row in a MultiType list; each holder wraps an inflated
 * RoomTextItemBinding, and binding only copies the name.
 */
package app.feature.bottomsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.RoomTextItemBinding
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

class BottomTextBinder : ItemViewBinder<BottomTextInfo, BindingViewHolder<RoomTextItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<RoomTextItemBinding>, item: BottomTextInfo) {
        holder.binding.roomItemTv.text = item.name
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RoomTextItemBinding> {
        // attachToParent is false because the RecyclerView attaches the row view itself.
        val binding = RoomTextItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
