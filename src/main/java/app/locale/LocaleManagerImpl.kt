/*
 * Keeps two locales: currentLocale, which drives the app's resource configuration, and
 * contentLocale, a language-only choice for the Content module. init picks a starting locale from
 * the saved preference, then the system, then the JVM default, then English, and forces it into
 * the supported set. It also records the first language code once. updateLocale stores the
 * locale's parts in AppPref, sets the JVM default and pushes the locale into the application
 * Resources. AppPref holds the persisted state: languageCode, Country and Variant for the UI
 * locale, contentLanguageCode for content, and firstLanguageCode, which resetLocale reverts to.
 */
package app.locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import app.log.Logger2
import app.util.ProcessUtils
import com.calviren.frame.storage.sp.AppPref
import com.calviren.frame.util.AppUtil
import java.util.Locale

class LocaleManagerImpl : LocaleManager {
    /**
     * Null until init or setContentLocale runs; getContentLanguage then falls back to
     * currentLocale.
     */
    @JvmField
    var contentLocale: Locale? = null

    companion object {
        private const val TAG_LANGUAGE = "tag_language"

        // 支持的语言集合
        @JvmField
        val SUPPORTED_LOCALES = hashSetOf<Locale>(
            LocaleManager.CONSTANTS.arabic,
            LocaleManager.CONSTANTS.english,
            LocaleManager.CONSTANTS.hindi,
            LocaleManager.CONSTANTS.tamil,
            LocaleManager.CONSTANTS.telugu,
            LocaleManager.CONSTANTS.kannada,
            LocaleManager.CONSTANTS.malayalam,
            LocaleManager.CONSTANTS.urdu,
        )
    }

    @JvmField
    var currentLocale: Locale = LocaleManager.CONSTANTS.english

    override fun init() {
        // Other processes return here, keeping English as currentLocale and a null contentLocale.
        if (!ProcessUtils.isMainProcess) {
            Logger2.logWarn(
                TAG_LANGUAGE,
                "init, is not ui process"
            )
            return
        }
        // 优先取已保存的locale
        var pref = getSavedLocale()
        // 如果没有，尝试取系统自带
        if (pref == null) {
            Logger2.logDebug(
                TAG_LANGUAGE,
                "init, saved locale is null"
            )
            pref = getSystemLocale()
        }
        // 还为空，尝试取应用默认locale
        if (pref == null) {
            Logger2.logDebug(
                TAG_LANGUAGE,
                "init, app locale is null"
            )
            pref = Locale.getDefault()
        }
        // 还为空，取英语
        if (pref == null) {
            Logger2.logDebug(
                TAG_LANGUAGE,
                "init, default locale is null"
            )
            pref = LocaleManager.CONSTANTS.english
        }
        Logger2.logDebug(
            TAG_LANGUAGE,
            "init, locale:$pref"
        )
        // A system locale has its country stripped, so a device set to hi-IN arrives here as hi
        // and passes; an unsupported one, such as zh, becomes English.
        if (!isSupported(pref)) {
            Logger2.logWarn(
                TAG_LANGUAGE,
                "init, $pref un support"
            )
            pref = LocaleManager.CONSTANTS.english
        }
        // Written only while empty, so it keeps the first language resolved on this install, and
        // resetLocale returns to it.
        if (AppPref.firstLanguageCode.isEmpty()) {
            val language = pref.language
            AppPref.firstLanguageCode = language
            Logger2.logWarn(
                TAG_LANGUAGE,
                "firstLanguageCode, $pref"
            )
        }
        // A saved content language wins over pref; only when none is saved does setContentLocale
        // store and persist pref's language.
        contentLocale = getSavedContentLocale()
        if (contentLocale == null) {
            setContentLocale(pref)
        }
        updateLocale(pref)
    }

    @get:JvmName("currentLanguageValue")
    val currentLanguage: String
        get() = getCurrentLanguage()

    fun currentLanguage(): String = getCurrentLanguage()

    @get:JvmName("languageCodeValue")
    val languageCode: String
        get() = getLanguageCode()

    @get:JvmName("contentLanguageValue")
    val contentLanguage: String
        get() = getContentLanguage()

    override fun getCurrentLanguage(): String {
        return getCurrentLocale().language
    }

    override fun getLanguageCode(): String {
        return getCurrentLocale().language ?: ""
    }

    override fun wrapContext(context: Context): Context {
        var result = context
        // Below N the context is returned unchanged, and the locale reaches resources through
        // updateConfigurationLegacy instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val configuration = context.resources.configuration
            configuration.setLocale(getCurrentLocale())
            val localeList = LocaleList(currentLocale)
            // As a side effect, this also sets the process-wide default LocaleList.
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
            result = context.createConfigurationContext(configuration)
        }

        return result
    }

    override fun getCurrentCountry(): String {
        // Uppercasing with Locale.US keeps the result independent of the default locale; an empty
        // country yields "".
        return getCurrentLocale().country.uppercase(Locale.US)
    }

    /**
     * 这里是设置Content模块使用的语言，不支持的则用英文
     */
    override fun setContentLocale(locale: Locale) {
        val loc: Locale
        // The "others" language bypasses the support check and is kept as is, while any other
        // unsupported locale becomes English.
        if (!isSupported(locale) && locale.language != "others") {
            Logger2.logWarn(
                TAG_LANGUAGE,
                "init, $locale un support"
            )
            loc = LocaleManager.CONSTANTS.english
        } else {
            loc = locale
        }
        // Only the language code is persisted, so getSavedContentLocale later rebuilds a
        // language-only locale.
        saveLanguage(loc)
        contentLocale = loc
    }


    override fun updateLocale(locale: Locale) {
        // An unsupported locale leaves currentLocale, the prefs and the configuration untouched;
        // only a warning is logged.
        if (!isSupported(locale)) {
            Logger2.logWarn(
                TAG_LANGUAGE,
                "updateLocale, $locale un support"
            )
            return
        }
        Logger2.logDebug(
            TAG_LANGUAGE,
            "updateLocale, locale:$locale"
        )
        // The field is set first, then the prefs, the JVM default and finally Resources.
        currentLocale = locale
        saveLocaleParts(locale)
        Locale.setDefault(locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateConfigurationApi24(locale)
        } else {
            updateConfigurationLegacy(locale)
        }
    }

    override fun getContentLanguage(): String {
        return contentLocale?.language ?: currentLocale.language
    }


    override fun resetLocale() {
        // The saved UI locale is cleared first. If firstLanguageCode is empty, nothing is re-saved
        // and the next init falls back to the system locale. Otherwise updateLocale saves the
        // first language, language-only. The content locale is not changed.
        saveLocaleParts(null)
        val localeStr = AppPref.firstLanguageCode
        if (localeStr.isNotEmpty()) {
            Logger2.logDebug(
                TAG_LANGUAGE,
                "resetLocale, locale:$localeStr"
            )
            updateLocale(Locale(localeStr))
        }
    }

    override fun getCurrentLocale(): Locale {
        return currentLocale
    }

    fun isSupported(locale: Locale): Boolean {
        return SUPPORTED_LOCALES.contains(locale)
    }

    fun saveLanguage(locale: Locale?) {
        val code = locale?.language ?: ""
        AppPref.contentLanguageCode = code
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reapplies the app's own locale after a system configuration change, so a new system
        // locale does not replace it.
        updateLocale(currentLocale)
    }

    fun getSavedLocale(): Locale? {
        val code = AppPref.languageCode
        // An empty code means nothing is saved, or resetLocale cleared it.
        if (code.isEmpty()) {
            return null
        }
        val country = AppPref.languageCountry
        val variant = AppPref.languageVariant
        // updateLocale only saves supported locales, so the restored country and variant are
        // normally empty and the result matches SUPPORTED_LOCALES.
        return Locale(code, country, variant)
    }

    fun getSavedContentLocale(): Locale? {
        val code = AppPref.contentLanguageCode
        if (code.isEmpty()) {
            return null
        }
        return Locale(code)
    }

    fun saveLocaleParts(locale: Locale?) {
        // Passing null clears all three fields to empty strings.
        val code = locale?.language ?: ""
        AppPref.languageCode = code
        val country = locale?.country ?: ""
        AppPref.languageCountry = country
        val variant = locale?.variant ?: ""
        AppPref.languageVariant = variant
    }

    fun getSystemLocale(): Locale? {
        // Any exception is swallowed and null is returned, so init falls back to
        // Locale.getDefault.
        var locale: Locale? = null
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The country is dropped, so for example en-US becomes en and can match
                // SUPPORTED_LOCALES.
                locale = Locale(
                    AppUtil.getAppContext().resources.configuration.locales[0].language,
                    ""
                )
            } else {
                locale = Locale(
                    AppUtil.getAppContext().resources.configuration.locale.language,
                    ""
                )
            }
        } catch (e: Throwable) {
        }
        return locale
    }

    fun updateConfigurationApi24(locale: Locale) {
        val resource = AppUtil.getAppContext().resources
        val config = resource.configuration
        // The configuration object is changed in place. The context from
        // createConfigurationContext is not kept, so updateConfiguration is what changes the
        // application Resources.
        config.setLocale(locale)
        val localeList = LocaleList(locale)
        LocaleList.setDefault(localeList)
        config.setLocales(localeList)
        AppUtil.getAppContext().createConfigurationContext(config)
        resource.updateConfiguration(config, resource.displayMetrics)
    }

    fun updateConfigurationLegacy(locale: Locale) {
        val resource = AppUtil.getAppContext().resources
        val config = resource.configuration
        config.setLocale(locale)
        // Before N only a single locale is set, since LocaleList is not used on this path.
        resource.updateConfiguration(config, resource.displayMetrics)
    }
}
