/*
 * Resolves the app's country code by trying sources in a fixed order: the override, the location
 * provider's name, cachedCountry, then the SIM or language country, and finally "IN". The SIM or
 * language result is kept in a private cache after the first lookup. The override and the public
 * cachedCountry are set by callers. All state is plain singleton fields with no synchronization.
 */
package app.locale.region

import android.content.Context
import android.telephony.TelephonyManager
import app.location.LocationService
import com.calviren.frame.locale.language.getLanguageManager
import com.calviren.frame.util.AppUtil
import com.calviren.frame.util.getNetworkOperator
import java.util.Locale

object RegionHelper {
    const val defaultCountry = "IN"

    private var overrideCountry: String? = null
    @JvmField
    var cachedCountry: String? = null
    private var cachedLanguageCountry: String? = null

    @JvmStatic
    val countryCode: String
        get() {
            // A source is used only if it is non-null and non-empty, so an empty override falls
            // through to the provider.
            var countryCode = overrideCountry
            if (!countryCode.isNullOrEmpty()) {
                return countryCode
            }
            countryCode = LocationService.getProvider()?.getProviderName()
            if (!countryCode.isNullOrEmpty()) {
                return countryCode
            }
            countryCode = cachedCountry
            if (!countryCode.isNullOrEmpty()) {
                return countryCode
            }
            countryCode = languageCountry
            return if (countryCode.isNullOrEmpty()) defaultCountry else countryCode
        }

    @JvmStatic
    fun setOverrideCountry(countryCode: String) {
        overrideCountry = countryCode
    }

    /**
     * Same lookup as [countryCode], but without the country set through [setOverrideCountry].
     */
    @JvmStatic
    val regionCountry: String
        get() {
            var countryCode = LocationService.getProvider()?.getProviderName()
            if (!countryCode.isNullOrEmpty()) {
                return countryCode
            }
            if (!cachedCountry.isNullOrEmpty()) {
                return cachedCountry!!
            }
            val simCountry = languageCountry
            return if (simCountry.isNullOrEmpty()) defaultCountry else simCountry.orEmpty()
        }

    @JvmStatic
    val languageCountry: String
        get() {
            val language = cachedLanguageCountry
            if (!language.isNullOrEmpty()) {
                return language
            }
            val country = getSimCountry()
            // The SIM value is cached first; if it is empty, the language manager's country below
            // replaces it, so later calls skip the SIM lookup.
            cachedLanguageCountry = country
            if (!country.isNullOrEmpty()) {
                return country
            }
            // The !! throws if the language manager returns null.
            return getLanguageManager().getCurrentCountry().also {
                cachedLanguageCountry = it
            }!!
        }

    /** `null` may be returned. */
    @JvmStatic
    fun getSimCountry(): String?
        {
            // This operator is reported as "HT" without asking the SIM card
            val networkOperator = getNetworkOperator()
            if ("338050" == networkOperator) return "HT"
            try {
                // Any exception from the telephony lookup yields null. The ISO code is uppercased
                // with Locale.US so the result does not depend on the device locale.
                return (AppUtil.getSystemService2(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simCountryIso?.uppercase(Locale.US)
            } catch (ignored: Exception) {
                return null
            }
        }
}
