package app.party.module.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.party.binding.PartyFooterBinding
import app.party.module.model.PartyFooterItem
import app.ui.adapter.BindingViewHolder
import j.d.a.c

/**
 * Binds nothing; the footer layout is shown exactly as inflated.
 */
class PartyPlaceholderAdapter : c<PartyFooterItem, BindingViewHolder<PartyFooterBinding>>() {
    override fun l(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<PartyFooterBinding> {
        val partyFooterBinding = BindingViewHolder(PartyFooterBinding.inflate(inflater, parent, false))

        return partyFooterBinding
    }

    override fun d(holder: BindingViewHolder<PartyFooterBinding>, item: PartyFooterItem) {
    }
}
