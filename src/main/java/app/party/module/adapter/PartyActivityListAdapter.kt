/*
 * Binds PartyActivityItem rows into the list item layout and keeps its inflated size, unlike the
 * card binder, which resizes each card.
 */
package app.party.module.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.party.binding.PartyItemBinding
import app.party.module.model.PartyActivityItem
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import party.listener.PartySubscribeListener

class PartyActivityListAdapter(val callback: PartySubscribeListener) : ItemViewBinder<PartyActivityItem, BindingViewHolder<PartyItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<PartyItemBinding>, item: PartyActivityItem) {
        // Status and callback are both reassigned on every bind, because a recycled holder would
        // otherwise show the previous item's data.
        holder.binding.partyView.bindStatus(item.statusInfo)
        holder.binding.partyView.partyViewCallBack = callback
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<PartyItemBinding> {
        return BindingViewHolder(PartyItemBinding.inflate(inflater, parent, false))
    }

}
