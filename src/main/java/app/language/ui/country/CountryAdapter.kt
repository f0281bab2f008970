/*
 * Binds one CountryInfo into a country list row for a MultiType adapter. The row shows a flag
 * emoji derived from the country code and the country name. It forwards taps to the
 * CountrySelectListener and asks that listener whether the row is selected.
 */
package app.language.ui.country

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import account.binding.CountryItemBinding
import app.country.CountryInfo
import app.resource.ResourceUtils
import app.ui.adapter.BindingViewHolder
import app.util.FormatUtils
import com.calviren.misu.R
import com.drakeet.multitype.ItemViewBinder

internal class CountryAdapter(private val countrySelect: CountrySelectListener) :
    ItemViewBinder<CountryInfo, BindingViewHolder<CountryItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): BindingViewHolder<CountryItemBinding> {
        val binding = CountryItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<CountryItemBinding>, item: CountryInfo
    ) {
        holder.binding.countryFlag.text = FormatUtils.countryCodeToFlagEmoji(item.code)
        holder.binding.countryName.text = item.name

        // The click captures this bind's item, so a recycled holder reports the country it was
        // last bound to.
        holder.binding.root.setOnClickListener {
            countrySelect.onCountrySelect(item)
        }

        // Selection is read only at bind time, so after the listener's selection changes the list
        // must rebind rows for the highlight and the tick icon to move.
        if (countrySelect.isSelected(item)) {
            holder.binding.root.setBackgroundColor(ResourceUtils.getColor(R.color.color_F3F5F6))
            holder.binding.selectIcon.visibility = View.VISIBLE
        } else {
            holder.binding.root.setBackgroundColor(ResourceUtils.getColor(R.color.white))
            holder.binding.selectIcon.visibility = View.GONE
        }
    }

}
