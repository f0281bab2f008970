/*
 * Shows a static tip row. A fresh layout is inflated for each holder and binding does nothing, so
 * no value from the ItemIdentityComparator item reaches the view.
 */
package app.settings.account

import android.view.LayoutInflater
import android.view.ViewGroup
import app.setting.blacklist.data.ItemIdentityComparator
import app.setting.binding.SecurityTipItemBinding
import app.ui.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder as BaseAdapter

class PlaceholderAdapter : BaseAdapter<ItemIdentityComparator, BindingViewHolder<SecurityTipItemBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<SecurityTipItemBinding> {
        return BindingViewHolder(SecurityTipItemBinding.inflate(inflater, parent, false))
    }

    /**
     * There is nothing to refresh on rebind because the tip layout holds no item data.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<SecurityTipItemBinding>, item: ItemIdentityComparator) {
        //do nothing
    }
}
