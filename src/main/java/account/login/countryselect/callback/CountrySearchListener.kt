package account.login.countryselect.callback

import com.calviren.misu.account.login.countryselect.data.CountryInfo

/**
 * Supplies the adapter with the current keyword and receives row taps.
 */
interface CountrySearchListener {

    fun getSearchKeyword(): String

    fun onCountrySelect(country: CountryInfo)
}
