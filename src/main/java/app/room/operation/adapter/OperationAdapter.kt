/*
 * Shows a list of operation items as icon-only rows. It inflates a RoomItemBinding for each view
 * holder and loads each item's icon URL on bind.
 */
package app.room.operation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import app.room.binding.RoomItemBinding
import app.ui.adapter.BindingViewHolder

import j.m.a.d.p.l.adapter.BaseBindingAdapter
import com.core.app.operation.activity.model.GuideItem as OperationItem

class OperationAdapter(
        operations: List<OperationItem>
) : BaseBindingAdapter<OperationItem, BindingViewHolder<RoomItemBinding>>(operations) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<RoomItemBinding> {
        return BindingViewHolder(RoomItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Only the icon is bound. Position and viewType are unused, so every row shares one layout.
     */
    override fun bindViewHolder(holder: BindingViewHolder<RoomItemBinding>, data: OperationItem, position: Int, viewType: Int) {
        holder.binding.icon.setImageUrl(data.icon)
    }

}
