/*
 * Binds header rows in a MultiType list. Each header inflates CountrySectionBinding and shows a
 * localized title chosen from the item's CountrySection and resolved through ResourceUtils.
 */
package app.country.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.calviren.misu.R
import com.calviren.misu.profile.country.data.CountrySection

import com.drakeet.multitype.ItemViewBinder as BaseAdapter
import app.country.model.SectionItem
import app.profile.binding.CountrySectionBinding
import app.ui.adapter.BindingViewHolder
import app.resource.ResourceUtils

class SectionItemAdapter : BaseAdapter<SectionItem, BindingViewHolder<CountrySectionBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<CountrySectionBinding> {
        val binding = CountrySectionBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CountrySectionBinding>, item: SectionItem) {
        val section = item.section
        // This when is an expression with no else branch, so it compiles only while HOT and ALL
        // cover every CountrySection value. A new value needs a title mapped here.
        val textId = when (section) {
            CountrySection.HOT -> R.string.common_hot
            CountrySection.ALL -> R.string.common_all
        }
        holder.binding.tvTitle.setText(ResourceUtils.getString(textId))
    }

}
