/*
 * Declares the contract for a locale manager that tracks the app's UI locale separately from a
 * content locale, plus a fixed table of Locale constants. LocaleConstants exposes each locale as
 * an uppercase field and, for most of them, as a lowercase getter that reads the same field;
 * CONSTANTS simply returns that object.
 */
package app.locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

interface LocaleManager {

    fun init()

    fun getCurrentLanguage(): String

    fun getCurrentLocale(): Locale

    fun getLanguageCode(): String

    fun wrapContext(context: Context): Context

    fun getCurrentCountry(): String

    fun setContentLocale(locale: Locale)
    fun updateLocale(locale: Locale)

    fun getContentLanguage(): String

    fun resetLocale()

    fun onConfigurationChanged(newConfig: Configuration)

    /**
     * Lets callers reach the constants through the interface type, as LocaleManager.CONSTANTS.
     */
    companion object {
        val CONSTANTS: LocaleConstants
            get() = LocaleConstants
    }

    object LocaleConstants {
        val english: Locale
            get() = ENGLISH
        val arabic: Locale
            get() = ARABIC
        val telugu: Locale
            get() = TELUGU
        val kannada: Locale
            get() = KANNADA
        val malayalam: Locale
            get() = MALAYALAM
        val urdu: Locale
            get() = URDU
        val hindi: Locale
            get() = HINDI
        val tamil: Locale
            get() = TAMIL
        val chinese: Locale
            get() = CHINESE

        /**
         * The language code that is laid out right to left.
         */
        val rtlLanguage: String
            get() = ARABIC.language

        fun rtlLanguage(): String = rtlLanguage
        /**
         * Only Chinese carries a country, and the rest are language-only, so equality checks
         * against these match only locales whose country and variant are empty.
         */
        val CHINESE = Locale("zh", "CN")
        val ENGLISH = Locale("en")
        val ARABIC = Locale("ar")
        val PORTUGUESE = Locale("pt")
        val SPANISH = Locale("es")
        val INDONESIAN = Locale("id")
        val HINDI = Locale("hi")
        val TAMIL = Locale("ta")
        val TELUGU = Locale("te")
        val KANNADA = Locale("kn")
        val MALAYALAM = Locale("ml")
        val URDU = Locale("ur")
    }

}
