/*
 * Binds PartyActivityItem rows into a horizontal card layout. Each card is resized to the screen
 * width minus 60dp, and its party view gets the item's status and the shared subscribe listener.
 */
package app.party.module.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.party.binding.HorizontalPartyViewBinding
import app.party.module.model.PartyActivityItem
import app.ui.adapter.BindingViewHolder
import app.util.DisplayUtils
import com.drakeet.multitype.ItemViewBinder
import party.listener.PartySubscribeListener

/**
 * 单行布局，主要用于横向布局
 */
class PartyActivityCardAdapter(val callback: PartySubscribeListener): ItemViewBinder<PartyActivityItem, BindingViewHolder<HorizontalPartyViewBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<HorizontalPartyViewBinding>, item: PartyActivityItem) {
        val lp = holder.binding.root.layoutParams
        // The width is the screen width minus 60dp in pixels. For example, a 1080px screen at
        // density 3 gives 1080 - 180 = 900px.
        lp.width = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(60f)
        // The params are assigned back so the view requests a new layout with the changed width.
        holder.binding.root.layoutParams = lp
        holder.binding.partyView.bindStatus(item.statusInfo)
        // The listener is set on every bind because recycled holders may still hold an earlier
        // item's state.
        holder.binding.partyView.partyViewCallBack = callback
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<HorizontalPartyViewBinding> {
        return BindingViewHolder(HorizontalPartyViewBinding.inflate(inflater, parent, false))
    }

}
