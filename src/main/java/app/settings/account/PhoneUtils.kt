/*
 * Formats phone numbers for display and turns failed bind-related server results into user
 * messages. maskPhone parses the number with libphonenumber and hides four middle digits of the
 * national part. handleBindResult reads the server code of a failure and shows either a toast or a
 * confirm-only dialog on the given activity.
 */
package app.settings.account

import androidx.fragment.app.FragmentActivity
import app.resource.ResourceUtils
import app.result.Result2
import app.ui.toast.showToast
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.calviren.frame.commonui.dialogfragment.CommonDialog
import com.calviren.misu.setting.R

object PhoneUtils {
    /**
     * Null or empty input returns "****". A number that cannot be parsed, or has fewer than four
     * national digits, makes runCatching return an empty string instead.
     */
    fun maskPhone(phone: String?): String {
        if (phone.orEmpty().isEmpty()) {
            return "****"
        }
        return runCatching {
            // Parsing with an empty region needs the number in international form, so a plus is
            // added when it is missing.
            val phoneNumber = if (phone!!.startsWith("+")) phone else "+${phone}"
            val phoneUtil = PhoneNumberUtil.getInstance()
            val numberProto = phoneUtil.parse(phoneNumber, "")
            val countryCode = numberProto.countryCode.toString()
            val nationalNumber = numberProto.nationalNumber.toString()
            val nationalNumberLength = nationalNumber.length
            // Masks four digits starting two before the middle. For 8012345678 (ten digits),
            // prefixLen is 3, so the country code 1 gives "+1801****678".
            val prefixLen = (nationalNumberLength / 2) - 2
            val prefix = nationalNumber.substring(0, prefixLen)
            val suffix = nationalNumber.substring(prefixLen + 4)
            "+$countryCode$prefix****$suffix"
        }.getOrDefault(
            defaultValue = "",
        )
    }

    /**
     * A success result is ignored; only a Failure produces a message.
     */
    fun handleBindResult(activity: FragmentActivity, result: Result2<Any>) {
        if (result is Result2.Failure) {
            when (result.error.serverCode) {
                830 -> {
                    showToast(ResourceUtils.getString(R.string.setting_invalid_verification_code))
                }

                836 -> {
                    showToast(ResourceUtils.getString(R.string.setting_verification_code_time_out))
                }

                838 -> {
                    // Codes 838 and 833 both show a dialog with an empty title and no cancel
                    // button. Confirm only dismisses it, and each code uses its own fragment tag.
                    val dialog = CommonDialog.CommonDialogBuilder().setTitleText("")
                        .disableCancelBtn()
                        .setContentText(ResourceUtils.getString(R.string.setting_account_change_limit))
                        .setCommonDialogListener(object : CommonDialog.CommonDialogListener {
                            override fun onConfirm(dialog: CommonDialog) {
                                dialog.dismiss()
                            }

                            override fun onCancel() {
                            }
                        }).build()
                    dialog.show(activity.supportFragmentManager, "changeBindLimit")
                }

                833 -> {
                    val dialog = CommonDialog.CommonDialogBuilder()
                        .setTitleText("")
                        .disableCancelBtn()
                        .setContentText(ResourceUtils.getString(R.string.setting_phone_has_bind))
                        .setCommonDialogListener(object : CommonDialog.CommonDialogListener {
                            override fun onConfirm(dialog: CommonDialog) {
                                dialog.dismiss()
                            }

                            override fun onCancel() {

                            }
                        }).build()
                    dialog.show(activity.supportFragmentManager, "accountHasBind")
                }

                837 -> {
                    showToast(ResourceUtils.getString(R.string.setting_account_same_password))
                }

                else -> {
                    // Any code not listed above falls back to the shared network-error string from
                    // the base module's resources.
                    showToast(ResourceUtils.getString(com.calviren.misu.R.string.common_net_error))
                }
            }
        }
    }
}
