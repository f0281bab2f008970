/*
 * Lets the adapter read the current search text and report a tapped country.
 */
package account.login.countryselect.callback

import app.country.CountryInfo

interface CountrySearchListener {

    fun getSearchKeyword(): String

    fun onCountrySelect(country: CountryInfo)
}
