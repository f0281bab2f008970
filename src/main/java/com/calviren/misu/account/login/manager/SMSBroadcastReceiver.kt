/*
 * Receives the SMS Retriever broadcast, pulls a six-digit code out of a successfully retrieved
 * message and passes it to the shared LoginManager through setVerifyCode. Any other action, a
 * missing status or a status other than success leaves the receiver without effect.
 */
package com.calviren.misu.account.login.manager

import app.log.Logger2

/**
 *短信验证码广播接收器
 *
 */
class SMSBroadcastReceiver : android.content.BroadcastReceiver() {

    override fun onReceive(context: android.content.Context, intent: android.content.Intent) {
        if (com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            //获取短信内容
            val extras = intent.extras
            // The safe cast yields null when extras are absent or hold another type, so statusCode
            // is null and neither branch of the when matches.
            val status =
                extras?.get(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_STATUS) as? com.google.android.gms.common.api.Status
            val statusCode = status?.statusCode
            when (statusCode) {
                com.google.android.gms.common.api.CommonStatusCodes.SUCCESS -> {
                    val message =
                        extras.get(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_SMS_MESSAGE) as? String
                    // Only the message length is logged here, and below only whether a code was
                    // found, never the text itself.
                    Logger2.debug(
                        "tag_account_login_phone",
                        "sms retrieved, message length:${message?.length}"
                    )
                    //获取验证码
                    message?.also { content ->
                        val regex = Regex("(\\d{6})")
                        // Takes the first run of six digits anywhere in the text, with no word
                        // boundary: for "Code 1234567" the match is "123456".
                        val verifyCode = regex.find(content)?.value
                        Logger2.debug(
                            "tag_account_login_phone",
                            "sms retrieved, verifyCode found:${verifyCode != null}"
                        )
                        // A match from this pattern is always six characters long, so this check
                        // only filters out the no-match case.
                        if (!verifyCode.isNullOrEmpty()) {
                            getLoginManager().setVerifyCode(verifyCode)
                        }
                    }
                }
                // A timeout is accepted and ignored, like every other status code.
                com.google.android.gms.common.api.CommonStatusCodes.TIMEOUT -> {

                }
            }
        }
    }

}
