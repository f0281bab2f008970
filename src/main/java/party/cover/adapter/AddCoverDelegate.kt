/*
 * Draws the add-cover tile in the cover list at the same width as the cover tiles, and forwards
 * taps on it to the shared cover listener.
 */
package party.cover.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.BindingViewHolder
import app.party.binding.PartyAddCoverBinding
import app.party.module.model.PartyDividerItem
import com.drakeet.multitype.ItemViewBinder

class AddCoverDelegate(val listener: CoverListener) :
    ItemViewBinder<PartyDividerItem, BindingViewHolder<PartyAddCoverBinding>>() {

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup
    ): BindingViewHolder<PartyAddCoverBinding> {
        return BindingViewHolder(
            PartyAddCoverBinding.inflate(layoutInflater, viewGroup, false)
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder<PartyAddCoverBinding>, item: PartyDividerItem) {
        val layoutParams = holder.binding.root.layoutParams
        // Uses the width cached by CoverItemDelegate so this tile lines up with the cover tiles;
        // the bound item is never read.
        layoutParams.width = CoverItemDelegate.computeCoverWidth().toInt()
        holder.binding.root.layoutParams = layoutParams
        holder.binding.root.setOnClickListener {
            listener.onAddClick()
        }
    }
}
