/*
 * Supplies the country picker's list. loadCountries fills allCountries and the observable
 * countries, either from a cached CountryUtil list or by building and sorting entries from a
 * support map. filterCountries republishes a subset of allCountries, and selectCountry publishes
 * the chosen entry. Filtering only sees what the last load stored, so loading must come first.
 */
package account.login.countryselect.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.country.CountryInfo
import com.calviren.misu.account.login.countryselect.data.CountryUtil
import com.calviren.misu.account.login.countryselect.data.supportCountryForMobileMap
import com.calviren.misu.account.login.countryselect.data.supportCountryMap
import app.resource.ResourceUtils
import app.core.frame.arch.viewmodel.BaseViewModel
import java.util.Locale

class CountryViewModel : BaseViewModel() {
    val countries: LiveData<List<CountryInfo>> = MutableLiveData()
    val selectedCountry: LiveData<CountryInfo> = MutableLiveData()

    /**
     * Holds the full unfiltered list from the last load; it is empty until loadCountries runs, so
     * filtering before then yields nothing.
     */
    var allCountries: List<CountryInfo> = emptyList()
        private set

    fun selectCountry(country: CountryInfo) {
        setLiveDataValue(selectedCountry, country)
    }

    fun loadCountries(from: String?) {
        // The string "phone" picks the mobile list; null or any other value takes the general
        // list.
        if (from == "phone") {
            if (CountryUtil.mobileCountryList.isNotEmpty()) {
                allCountries = CountryUtil.mobileCountryList
                setLiveDataValue(countries, CountryUtil.mobileCountryList)
                return
            }
            val countryList = ArrayList<CountryInfo>()
            supportCountryForMobileMap.entries.forEach {
                // Mobile map values pair a name string with an area code, and the area code is
                // stored as text.
                countryList.add(CountryInfo(it.key, it.value.first, it.value.second.toString()))
            }
            if (countryList.size > 1) {
                countryList.sortWith(PhoneCountryComparator())
            }
            allCountries = countryList
            setLiveDataValue(countries, countryList)
        } else {
            if (CountryUtil.countryList.isNotEmpty()) {
                allCountries = CountryUtil.countryList
                setLiveDataValue(countries, CountryUtil.countryList)
                return
            }
            val countryList = ArrayList<CountryInfo>()
            supportCountryMap.entries.forEach {
                // Here the pair's first value is a string resource, resolved to text while the
                // list is built.
                countryList.add(
                    CountryInfo(
                        it.key,
                        ResourceUtils.getString(it.value.first),
                        it.value.second.toString()
                    )
                )
            }
            if (countryList.size > 1) {
                countryList.sortWith(AreaCountryComparator())
            }
            allCountries = countryList
            setLiveDataValue(countries, countryList)
        }
    }

    /**
     * This always checks against the mobile data, whichever source loadCountries used, and null or
     * empty codes are rejected.
     */
    fun isValidCountryCode(countryCode: String?): Boolean {
        if (countryCode.isNullOrEmpty()) {
            return false
        }
        return if (CountryUtil.mobileCountryList.isNotEmpty()) {
            CountryUtil.mobileCountryList.any { it.countryCode == countryCode }
        } else {
            supportCountryForMobileMap.containsKey(countryCode)
        }
    }

    fun filterCountries(keyword: String) {
        if (keyword.isEmpty()) {
            setLiveDataValue(countries, allCountries)
            return
        }

        // The keyword is lowercased in both the default locale and Locale.US, so a name that
        // matches under either locale's case rules is kept.
        val lowermatch = keyword.lowercase(Locale.getDefault())
        val ucmatch = keyword.lowercase(Locale.US)
        val filteredList = ArrayList<CountryInfo>()

        for (country in allCountries) {
            var matches = false
            val name = country.countryName.lowercase(Locale.getDefault())
            // Each word is tested with contains, so "sta" matches "united states". A keyword
            // containing a space can never match a name part and can only match an area code.
            val nameParts = name.split(" ")

            for (nameWord in nameParts) {
                if (nameWord.contains(lowermatch)) {
                    filteredList.add(country)
                    matches = true
                    break
                }
            }

            if (!matches) {
                val lowerName = country.countryName.lowercase(Locale.US)
                val nameParts = lowerName.split(" ")
                for (nameWord in nameParts) {
                    if (nameWord.contains(ucmatch)) {
                        filteredList.add(country)
                        matches = true
                        break
                    }
                }
            }

            // The area code is checked only when the name failed, so no country is added twice;
            // "44" also matches "244".
            if (!matches && country.areaCode.contains(ucmatch)) {
                filteredList.add(country)
            }
        }

        setLiveDataValue(countries, filteredList)
    }

    /**
     * Orders by countryName with plain String comparison, which is case-sensitive and goes by
     * character code.
     */
    private class PhoneCountryComparator : Comparator<CountryInfo> {

        override fun compare(
            country1: CountryInfo,
            country2: CountryInfo
        ): Int {
            return compareValues(country1.countryName, country2.countryName)
        }
    }

    /**
     * Uses the same ordering as the phone comparator, applied to the general list.
     */
    private class AreaCountryComparator : Comparator<CountryInfo> {

        override fun compare(country1: CountryInfo, country2: CountryInfo): Int {
            return compareValues(country1.countryName, country2.countryName)
        }
    }

}
