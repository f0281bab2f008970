/*
 * Binds an activity status entry to a custom status view inside a list row, and hands it the
 * subscribe listener given at construction.
 */
package party.activity.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import app.party.binding.PartyDetailStatusBinding
import party.listener.PartySubscribeListener
import app.party.module.model.PartyActivityItem
import com.drakeet.multitype.ItemViewBinder

class PartyViewDelegate(val callback: PartySubscribeListener) :
    ItemViewBinder<PartyActivityItem, BindingViewHolder<PartyDetailStatusBinding>>() {

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<PartyDetailStatusBinding> {
        return BindingViewHolder(PartyDetailStatusBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<PartyDetailStatusBinding>, item: PartyActivityItem) {
        holder.binding.partyView.bindStatus(item.statusInfo)
        holder.binding.partyView.partyViewCallBack = callback
        // Called after the status and callback are assigned, so the refresh uses this item's data
        // and the listener shared by every row of this delegate.
        holder.binding.partyView.refresh()
    }
}
