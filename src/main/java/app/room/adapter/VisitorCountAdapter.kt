/*
 * Shows the visitor count. The item's count is formatted into the room_visitors string resource on
 * each bind.
 */
package app.room.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resource.ResourceUtils
import app.ui.adapter.BindingViewHolder
import app.room.binding.MemberCountBinding
import app.room.data.model.VisitorCount
import com.calviren.misu.room.R
import com.drakeet.multitype.ItemViewBinder

/**
 * The layout is MemberCountBinding, the same one OnlineCountAdapter inflates.
 */
class VisitorCountAdapter : ItemViewBinder<VisitorCount, BindingViewHolder<MemberCountBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<MemberCountBinding>, item: VisitorCount) {
        holder.binding.countView.text = ResourceUtils.getString(R.string.room_visitors, item.count)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MemberCountBinding> {
        val binding = MemberCountBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
