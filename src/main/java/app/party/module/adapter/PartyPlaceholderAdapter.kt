/*
 * Inflates a footer row for PartyFooterItem entries. The row shows no item data, so binding does
 * nothing.
 */
package app.party.module.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.party.binding.PartyFooterBinding
import app.party.module.model.PartyFooterItem
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

class PartyPlaceholderAdapter : ItemViewBinder<PartyFooterItem, BindingViewHolder<PartyFooterBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<PartyFooterBinding> {
        return BindingViewHolder(PartyFooterBinding.inflate(inflater, parent, false))
    }

    /**
     * Left empty because the footer displays nothing from the item. Any per-item content added to
     * the layout would need to be set here.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<PartyFooterBinding>, item: PartyFooterItem) {
    }
}
