package com.calviren.misu.profile.country.manager

import app.country.callback.CountryListView
import app.country.presenter.CountryPresenter
import app.profile.dto.CountryConfigVersion
import app.profile.dto.CountryResource
import app.profile.dto.GetCountryConfigRequest
import app.result.Result2
import app.user.api.UserApi
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.misu.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Created on first access and shared process-wide afterwards.
 */
val countryManager: CountryPresenter by lazy { CountryManager() }

fun getCountryManager(): CountryManager = countryManager as CountryManager

/**
 * Holds the country list from the server's country config and the country picked last, and hands
 * both to the views attached.
 */
class CountryManager : CountryPresenter {
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.uiDispatcher)
    private val api by lazy { App.instance.networkService.create(UserApi::class.java) }
    private val views = mutableListOf<CountryListView>()
    private var countries: List<CountryResource> = emptyList()
    private var selected: String? = null
    private var loading = false

    override fun attachView(view: CountryListView) {
        if (view !in views) views.add(view)
        if (countries.isNotEmpty()) view.showCountries(countries)
        selected?.let { view.showSelectedCountry(it) }
    }

    override fun detachView(view: CountryListView) {
        views.remove(view)
    }

    fun addListener(view: CountryListView) = attachView(view)

    fun removeListener(view: CountryListView) = detachView(view)

    /** With auto update on, the country config is fetched (once at a time). */
    fun setAutoUpdate(autoUpdate: Boolean) {
        if (autoUpdate && !loading) fetchCountries()
    }

    override fun selectCountry(countryCode: String) {
        selected = countryCode
        views.toList().forEach { it.showSelectedCountry(countryCode) }
    }

    /** The country's name in the app's language; the code itself when the platform knows none. */
    override fun formatCountry(countryCode: String): String =
        Locale("", countryCode).displayCountry.ifEmpty { countryCode }

    /** The code a country of the list is picked by. */
    fun getCountryId(countryCode: String): String =
        countries.firstOrNull { it.name.equals(countryCode, true) }?.name ?: countryCode

    override fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    private fun fetchCountries() {
        setLoading(true)
        scope.launch {
            val versions = countries.map { CountryConfigVersion(it.resourceId, it.version) }
            val result = api.getCountryConfig(GetCountryConfigRequest(versions, Locale.getDefault().language))
            setLoading(false)
            if (result is Result2.Success) {
                val list = result.data.data?.countryResources ?: return@launch
                countries = countries.filter { held -> list.none { it.resourceId == held.resourceId } } + list
                views.toList().forEach { it.showCountries(countries) }
            }
        }
    }
}
