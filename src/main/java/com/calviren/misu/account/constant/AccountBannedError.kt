package com.calviren.misu.account.constant

import com.calviren.misu.account.R
import app.resource.ResourceUtils
import app.result.ApiError

/**
 * The message is resolved once, at construction, from the resource string with the reason, when
 * there is one, and banTime filled in.
 */
class AccountBannedError(reason: String, banTime: String) :
    ApiError(
        if (reason.isEmpty()) {
            ResourceUtils.getString(
                R.string.account_login_banned_no_reason,
                banTime
            )
        } else {
            ResourceUtils.getString(
                R.string.account_login_banned,
                reason,
                banTime
            )
        }
    )
