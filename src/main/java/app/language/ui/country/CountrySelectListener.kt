/*
 * Receives country taps and answers which country the adapter should highlight.
 */
package app.language.ui.country

import app.country.CountryInfo

interface CountrySelectListener {

    fun onCountrySelect(country: CountryInfo)

    fun isSelected(country: CountryInfo): Boolean

}
