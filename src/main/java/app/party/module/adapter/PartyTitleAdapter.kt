/*
 * Shows section headers in the party list. Each PartyTitleType is mapped to a localized string
 * resource, and the result is set on the title text view.
 */
package app.party.module.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.party.binding.PartyTitleBinding
import app.party.module.model.PartyTitleItem
import app.ui.adapter.BindingViewHolder
import com.calviren.misu.party.R
import com.calviren.misu.party.data.PartyTitleType
import com.drakeet.multitype.ItemViewBinder
import app.resource.ResourceUtils

class PartyTitleAdapter : ItemViewBinder<PartyTitleItem, BindingViewHolder<PartyTitleBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<PartyTitleBinding>, item: PartyTitleItem) {
        // This when is an expression without an else branch, so it must cover every
        // PartyTitleType. A new type needs its own branch here, or the code will not compile.
        val value = when (item.type) {
            PartyTitleType.Running -> {
                ResourceUtils.getString(R.string.party_undergoing)
            }

            PartyTitleType.HasSub -> {
                ResourceUtils.getString(R.string.party_has_sub)
            }

            PartyTitleType.Mine -> {
                ResourceUtils.getString(R.string.party_my_activity)
            }

            PartyTitleType.ToStart -> {
                ResourceUtils.getString(R.string.party_to_start)
            }
        }
        // The text is set on every bind because a recycled holder still shows its previous header.
        holder.binding.tvPartyTitle.text = value
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<PartyTitleBinding> {
        return BindingViewHolder(PartyTitleBinding.inflate(inflater, parent, false))
    }
}
