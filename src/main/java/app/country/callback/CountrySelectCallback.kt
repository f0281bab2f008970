/*
 * Invoked when a country is picked, carrying only its code.
 */
package app.country.callback

interface CountrySelectCallback {

    fun onCountrySelected(countryCode: String)
}
