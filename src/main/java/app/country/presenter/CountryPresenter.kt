/*
 * Presenter contract: attach or detach a CountryListView, select a country, format a code and
 * toggle loading.
 */
package app.country.presenter

import app.country.callback.CountryListView

interface CountryPresenter {

    fun attachView(view: CountryListView)

    fun detachView(view: CountryListView)

	fun selectCountry(countryCode: String)

    fun formatCountry(countryCode: String): String

    fun setLoading(loading: Boolean)
}
