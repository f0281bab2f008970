/*
 * Lets DiffUtil match countries by equals and treat a row as unchanged while its code and name
 * stay the same.
 */
package app.language.ui.country

import androidx.recyclerview.widget.DiffUtil
import app.country.CountryInfo

internal class CountryDiffCallback : DiffUtil.ItemCallback<CountryInfo>() {

    override fun areItemsTheSame(oldItem: CountryInfo, newItem: CountryInfo): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: CountryInfo, newItem: CountryInfo): Boolean {
        return oldItem.code == newItem.code && oldItem.name == newItem.name
    }

}
