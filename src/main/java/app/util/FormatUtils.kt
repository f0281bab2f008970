/*
 * String helpers for zero padding, flag emoji, HTML parsing across API levels, short counts with K
 * and M suffixes, unread badges, random codes and MD5 hex digests. Its parsing helpers return null
 * or a default instead of throwing. The functions are independent of each other, and the
 * FormatUtils object re-exposes some of them as static methods for Java callers.
 */
package app.util

import android.os.Build
import android.text.Html
import java.math.BigInteger
import java.math.RoundingMode
import java.security.MessageDigest
import java.text.DecimalFormat
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Prepends one zero per loop pass until the length is reached, so ("7", 3) gives "007".
 */
inline fun padLeftWithZeros(inputStr: String, length: Int): String {
    var inputStr = inputStr
    if (inputStr.length >= length) {
        return inputStr
    }
    var sb: StringBuilder?
    while (inputStr.length < length) {
        sb = StringBuilder()
        sb.append("0").append(inputStr)
        inputStr = sb.toString()
    }

    return inputStr
}

/**
 * Takes the first two characters, uppercased, shifts each letter's code point by the same fixed
 * offset and joins the two resulting characters; an empty code gives an empty string.
 */
fun countryCodeToFlagEmoji(countryCode: String): String {
    if (countryCode.isEmpty())
        return ""
    return Character.codePointAt(countryCode.uppercase(Locale.getDefault()), 0).let {
        String(Character.toChars(it - 65 + 127462))
    } + Character.codePointAt(countryCode.uppercase(Locale.getDefault()), 1).let {
        String(Character.toChars(it - 65 + 127462))
    }

}

@Suppress("DEPRECATION")
fun String.fromHtml(): CharSequence {
    // FROM_HTML_MODE_LEGACY exists only from API 24, so older devices use the deprecated
    // one-argument form that the Suppress covers.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }
}

/**
 * The thresholds are strict: 1000 stays "1000", 1500 becomes "1.5K" and 2,500,000 becomes "2.5M".
 * String.format uses the default locale, so the decimal mark may be a comma.
 */
fun formatCountOneDecimal(likeCount: Long): String {
    var text = likeCount.toString()
    if (likeCount > 1000000) {
        text = String.format("%.1fM", likeCount / 1000000f)
    } else if (likeCount > 1000) {
        text = String.format("%.1fK", likeCount / 1000f)
    }
    return text
}

fun formatCountThreeDecimal(likeCount: Long): String {
    var text = likeCount.toString()
    if (likeCount > 1000000) {
        text = String.format("%.3fM", likeCount / 1000000f)
    } else if (likeCount > 1000) {
        text = String.format("%.3fK", likeCount / 1000f)
    }
    return text
}

/**
 * Cuts extra digits instead of rounding and always shows two decimals, so 1999 gives "1.99K" and
 * 1001 gives "1.00K".
 */
fun formatCountTruncated(likeCount: Long): String {
    val pattern = "#.00"

    val decimalFormat = DecimalFormat(pattern)

    decimalFormat.roundingMode = RoundingMode.DOWN

    return if (likeCount > 1000000) {
        ((decimalFormat.format(likeCount / 1000000.0)) + "M")
    } else if (likeCount > 1000) {
        ((decimalFormat.format(likeCount / 1000.0)) + "K")
    } else {
        (likeCount.toString())
    }
}

/**
 * Math.random() is below 1, so the index stays within 0..35 of the 36 characters; n of zero or
 * less gives an empty string.
 */
fun randomAlphaNumeric(n: Int): String {

    // chose a character random from this String
    val AlphaNumericString = ("0123456789"
            + "ABCDEFGHIJKLMNOPQRSTUVWXYZ")

    // collects the generated characters
    val sb = StringBuilder()

    for (i in 0 until n) {

        // generate a random number between
        // 0 to AlphaNumericString variable length
        val index = (AlphaNumericString.length * Math.random()).toInt()

        // add Character one by one in end of sb
        sb.append(AlphaNumericString[index])
    }

    return sb.toString()
}

/**
 * Parses the string anew on every access.
 */
inline val String.jsonObject: JSONObject?
    get() {
        return try {
            JSONObject(this)
        } catch (e: JSONException) {
            null
        }
    }

/**
 * Null, zero and negative counts give an empty string, 1 to 99 give their number, and 100 or more
 * give "99+".
 */
fun formatUnreadBadge(count: Long?): String {
    var text = ""
    if (count != null) {
        when {
            count > 99 -> {
                text = "99+"
            }

            count > 0 -> {
                text = count.toString()
            }
        }
    }
    return text
}

fun String.md5(): String {
    val bytes = MessageDigest
        .getInstance("MD5")
        .digest(this.toByteArray())
    // Signum 1 reads the digest as a positive number. Its hex form drops leading zeros, so
    // padStart restores the fixed 32-character length.
    return BigInteger(1, bytes).toString(16).padStart(32, '0')
}

/**
 * Gives null when the receiver is null or when formatting throws, such as for arguments that don't
 * match the pattern.
 */
fun String?.formatSafe(vararg args: Any?): String? {
    return try {
        this?.let {
            String.format(it, *args)
        }

    } catch (e: Exception) {
        null
    }
}

/**
 * "12" gives 12, while "1.5", "" or an out-of-range number give the default.
 */
fun String.parseIntOrDefault(default: Int = 0): Int {
    return try {
        this.toInt()
    } catch (e: Exception) {
        default
    }
}

/**
 * The formatters above under the names callers use.
 */
object FormatUtils {
    @JvmStatic
    fun md5(text: String): String = text.md5()

    @JvmStatic
    fun fromHtml(text: String): CharSequence = text.fromHtml()

    @JvmStatic
    fun countryCodeToFlagEmoji(countryCode: String): String = app.util.countryCodeToFlagEmoji(countryCode)

    @JvmStatic
    fun formatCountOneDecimal(count: Long): String = app.util.formatCountOneDecimal(count)

    @JvmStatic
    fun formatCountThreeDecimal(count: Long): String = app.util.formatCountThreeDecimal(count)

    /**
     * Gives the same result as formatCountOneDecimal.
     */
    @JvmStatic
    fun formatNumber(count: Long): String = app.util.formatCountOneDecimal(count)

    @JvmStatic
    fun padLeftWithZeros(text: String, length: Int): String = app.util.padLeftWithZeros(text, length)

    @JvmStatic
    fun toIntSafe(text: String): Int = text.parseIntOrDefault()

    @JvmStatic
    fun toJsonObject(text: String): JSONObject? = text.jsonObject
}
