/*
 * Registers itself as a CountryListView with the shared country manager, exposing pushed countries
 * as countryList and the selected code as title. It registers in init and unregisters in
 * onCleared, so the manager does not keep calling a cleared instance.
 */
package app.country.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.calviren.misu.profile.country.manager.getCountryManager

import app.core.frame.arch.viewmodel.BaseViewModel
import app.country.callback.CountryListView
import app.profile.dto.CountryResource
import app.profile.viewmodel2.ProfileTextProvider

class CountryViewModel : BaseViewModel(), ProfileTextProvider, CountryListView {

	val countryList: LiveData<List<CountryResource>> = MutableLiveData()

	private val selectedCountry: LiveData<String?> = MutableLiveData()

	init {
		getCountryManager().addListener(this)
	}

	fun setAutoUpdate(autoUpdate: Boolean) = getCountryManager().setAutoUpdate(autoUpdate)

	override val title: LiveData<String?> get() = selectedCountry

	override fun showCountries(countries: List<CountryResource>) = setLiveValue(countryList, countries)

	/**
	 * title returns selectedCountry itself, so this writes the private holder that title exposes.
	 */
	override fun showSelectedCountry(countryCode: String) = setLiveValue(title, countryCode)

	override fun onCleared() {
		super.onCleared()
		getCountryManager().removeListener(this)
	}
}
