/*
 * Shows an activity's description text in a list row of a multi-type adapter, inflating the row
 * binding once per view holder and filling in the text on each bind.
 */
package party.activity.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resource.ResourceUtils
import app.ui.adapter.BindingViewHolder
import app.party.binding.PartyDescItemBinding
import app.party.module.model.PartyActivityDesItem
import com.calviren.misu.party.R
import com.drakeet.multitype.ItemViewBinder

class ActivityDescDelegate : ItemViewBinder<PartyActivityDesItem, BindingViewHolder<PartyDescItemBinding>>() {

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup
    ): BindingViewHolder<PartyDescItemBinding> {
        return BindingViewHolder(PartyDescItemBinding.inflate(layoutInflater, viewGroup, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<PartyDescItemBinding>, item: PartyActivityDesItem) {
        // Only an empty string selects the default resource text; a description made only of
        // spaces is shown unchanged.
        holder.binding.tvPartyDesc.text = if (item.configInfo.description.isEmpty()) {
            ResourceUtils.getString(R.string.party_activity_desc_default)
        } else {
            item.configInfo.description
        }
    }
}
