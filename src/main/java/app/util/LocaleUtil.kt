package app.util

import java.util.Locale

/**
 * Which language the app runs in, by the default locale.
 */
object LocaleUtil {
    @JvmStatic
    fun isArabic(): Boolean = Locale.getDefault().language == "ar"

    @JvmStatic
    fun isUrdu(): Boolean = Locale.getDefault().language == "ur"
}
