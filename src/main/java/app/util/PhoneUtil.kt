package app.util

import android.content.Context
import android.telephony.TelephonyManager
import com.calviren.frame.util.AppUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Phone numbers of the sign-in and binding screens, read in the region of the picked country
 * (its ISO code, "US"): validity, the national and international forms, and the number with its
 * calling code that the server takes.
 */
object PhoneUtil {

    private val phones: PhoneNumberUtil get() = PhoneNumberUtil.getInstance()

    private fun parse(phone: String, countryCode: String) =
        runCatching { phones.parse(phone, countryCode.uppercase()) }.getOrNull()

    fun isValidPhone(phone: String, countryCode: String): Boolean =
        parse(phone, countryCode)?.let { phones.isValidNumberForRegion(it, countryCode.uppercase()) } ?: false

    /** The number as dialled in its country, without spaces; null when it does not parse. */
    fun formatNationalNoSpaces(phone: String, countryCode: String): String? =
        parse(phone, countryCode)?.let { phones.format(it, PhoneNumberUtil.PhoneNumberFormat.NATIONAL).replace(" ", "") }

    /** The national digits of the number (leading zero and calling code dropped); the input when it does not parse. */
    fun normalizeNumber(phone: String, countryCode: String): String =
        parse(phone, countryCode)?.nationalNumber?.toString() ?: phone

    /** "+1 555-123-4567"; null when the number does not parse. */
    fun formatInternational(phone: String, countryCode: String): String? =
        parse(phone, countryCode)?.let { phones.format(it, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL) }

    /** The number with its calling code and no plus ("15551234567", as the binding screens send it); the input when it does not parse. */
    fun addCountryCode(phone: String, countryCode: String): String =
        parse(phone, countryCode)?.let { phones.format(it, PhoneNumberUtil.PhoneNumberFormat.E164).removePrefix("+") } ?: phone

    private val telephony: TelephonyManager?
        get() = AppUtil.appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    /** The SIM's own number, when the SIM and the permission give it. */
    @Suppress("MissingPermission", "HardwareIds")
    fun getPhoneNumber(): String = runCatching { telephony?.line1Number }.getOrNull().orEmpty()

    /** MCC and MNC of the SIM's operator ("310260"), empty without a SIM. */
    fun getSimOperator(): String = telephony?.simOperator.orEmpty()
}
