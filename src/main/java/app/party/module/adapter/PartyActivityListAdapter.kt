package app.party.module.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.party.binding.PartyItemBinding
import app.party.module.model.PartyActivityItem
import app.ui.adapter.BindingViewHolder
import j.d.a.c
import party.listener.PartySubscribeListener

/**
 * Vertical-list version of the card adapter: same status binding and callback, but no width
 * override.
 */
class PartyActivityListAdapter(val callback: PartySubscribeListener) : c<PartyActivityItem, BindingViewHolder<PartyItemBinding>>() {
    override fun d(holder: BindingViewHolder<PartyItemBinding>, item: PartyActivityItem) {
        holder.binding.partyView.bindStatus(item.statusInfo)
        // Set on every bind because holders are reused.
        holder.binding.partyView.partyViewCallBack = callback
    }

    override fun l(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<PartyItemBinding> {
        return BindingViewHolder(PartyItemBinding.inflate(inflater, parent, false))
    }

}
