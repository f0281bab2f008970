/*
 * An ApiError whose message is the localized account_server_op_failed resource string.
 */
package com.calviren.misu.account.constant

import com.calviren.misu.account.R
import app.resource.ResourceUtils
import app.result.ApiError

class AccountServerOpError : ApiError(ResourceUtils.getString(R.string.account_server_op_failed))
