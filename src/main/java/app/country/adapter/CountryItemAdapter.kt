/*
 * Binds country rows in a MultiType list. Each row inflates ProfileCountryItemBinding and passes
 * nationFlag to the flag view's setImageUrl. It also shows the country name and reports taps to
 * the CountrySelectCallback given at construction, sending only the item's countryCode.
 */
package app.country.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.drakeet.multitype.ItemViewBinder as BaseAdapter
import app.country.callback.CountrySelectCallback
import app.country.model.CountryItem
import app.profile.binding.ProfileCountryItemBinding
import app.ui.adapter.BindingViewHolder

class CountryItemAdapter(
    private val countryListItem: CountrySelectCallback,
) : BaseAdapter<CountryItem, BindingViewHolder<ProfileCountryItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ProfileCountryItemBinding> {
        val binding = ProfileCountryItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ProfileCountryItemBinding>, item: CountryItem) {
        holder.binding.ivCountryFlag.setImageUrl(item.nationFlag)
        holder.binding.tvCountry.setText(item.country)

        // The listener is set again on every bind, so a recycled row drops the previous item's
        // handler and reports the code of the item now bound.
        holder.binding.root.setOnClickListener {
            countryListItem.onCountrySelected(item.countryCode)
        }
    }

}
