/*
 * Receives pushed updates: the loaded country list and the selected country code.
 */
package app.country.callback

import app.profile.dto.CountryResource

interface CountryListView {

	fun showCountries(countries: List<CountryResource>)

	fun showSelectedCountry(countryCode: String)
}
