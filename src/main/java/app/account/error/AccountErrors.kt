/*
 * Turns account API failures into typed account errors and shows them to the user. toAccountError
 * maps a server code to its own error type. For bans it builds the error from the failure's
 * LoginResult payload through getReportReasonText and formatBanDuration. handleError then sends a
 * failure either to the ban manager's tip or to the generic failure display.
 */
package app.account.error

import app.resource.ResourceUtils
import app.result.ApiError
import app.result.Result2
import app.ui.toast.showFailure
import com.calviren.frame.network.data.ServerCode
import com.calviren.misu.R
import com.calviren.misu.account.ban.getBanManager
import com.calviren.misu.account.constant.AccountBannedError
import com.calviren.misu.account.constant.AccountInvalidVerifyCodeError
import com.calviren.misu.account.constant.AccountLoginRegisterLimitError
import com.calviren.misu.account.constant.AccountNoRegisterError
import com.calviren.misu.account.constant.AccountPasswordError
import com.calviren.misu.account.constant.AccountPasswordFrequentlyError
import com.calviren.misu.account.constant.AccountServerAuthError
import com.calviren.misu.account.constant.AccountServerExceptionError
import com.calviren.misu.account.constant.AccountServerOpError
import com.calviren.misu.account.constant.AccountVerifyCodeLimitError
import com.calviren.misu.account.login.data.LoginResult
import com.calviren.misu.profile.data.ReportReason
import kotlin.math.ceil

object AccountErrors {

    /**
     * A banned failure shows the ban manager's tip with the error's message; every other failure
     * goes to the generic showFailure display.
     */
    fun handleError(rlt: Result2.Failure) {
        if (rlt.error is AccountBannedError) {
            getBanManager().showBannerAccountTip(rlt.error.msg)
        } else {
            showFailure(rlt)
        }
    }

    fun toAccountError(error: ApiError): ApiError {
        // Null when the payload is absent or not a LoginResult. The ban error then gets the
        // "other" reason text, and a 0 expiry, which formats as an empty duration.
        val data = error.data as? LoginResult
        return when (error.serverCode) {
            ServerCode.LOGIN_REGISTER_LIMIT.code -> {
                AccountLoginRegisterLimitError()
            }
            ServerCode.USER_BANNED.code -> {
                // expire is multiplied by 1000 into the milliseconds formatBanDuration expects.
                // For example, 5400 becomes 5,400,000 and formats as 2 hours.
                AccountBannedError(getReportReasonText(data?.reason), formatBanDuration((data?.expire ?: 0L) * 1000))
            }
            ServerCode.TOKEN_EXPIRE.code -> AccountServerAuthError()
            ServerCode.COMMON_OP_ERROR.code -> AccountServerOpError()
            ServerCode.SERVER_EXCEPTION.code -> AccountServerExceptionError()
            ServerCode.NOT_REGISTER.code -> AccountNoRegisterError()
            ServerCode.INVALID_VERIFY_CODE.code -> AccountInvalidVerifyCodeError()
            ServerCode.PASSWORD_ERROR.code -> AccountPasswordError()
            ServerCode.PASSWORD_ERROR_TOO_FREQUENTLY.code -> AccountPasswordFrequentlyError()
            ServerCode.VERIFY_CODE_LIMIT.code -> AccountVerifyCodeLimitError()
            else -> {
                // Unmapped codes keep the server code. An empty server message is replaced by the
                // generic account login failure string.
                ApiError(
                    if (error.msg.isEmpty()) {
                        ResourceUtils.getString(com.calviren.misu.account.R.string.account_login_common_failed)
                    } else {
                        error.msg
                    },
                    error.serverCode
                )
            }
        }
    }

    /**
     * A null or unrecognised reason value falls through to the "other" text.
     */
    fun getReportReasonText(reason: String?): String =
        when (reason) {
            ReportReason.PORN.value -> ResourceUtils.getString(R.string.common_porn)
            ReportReason.VIOLENCE.value -> ResourceUtils.getString(R.string.common_violence)
            ReportReason.MALICIOUS_INSULTS.value -> ResourceUtils.getString(R.string.common_malicious_insults)
            ReportReason.ADS.value -> ResourceUtils.getString(R.string.common_ads)
            ReportReason.SWINDLE.value -> ResourceUtils.getString(R.string.common_fraud)
            ReportReason.HARASSMENT.value -> ResourceUtils.getString(R.string.common_harassment)
            else -> ResourceUtils.getString(R.string.common_other)
        }


    /**
     * Zero or negative input returns an empty string rather than a duration.
     */
    fun formatBanDuration(expire: Long): String {
        if (expire <= 0) return ""

        // milliseconds rounded up to whole hours
        val hours = (expire.toFloat() / (1000 * 60 * 60)).run { ceil(this).toInt() }
        return ResourceUtils.getString(R.string.common_hours, hours)
    }

}
