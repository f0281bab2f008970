/*
 * An API error carrying the localized message that diamond exchange is not allowed at this time.
 */
package com.calviren.misu.wallet.data

import app.result.ApiError
import app.resource.ResourceUtils
import com.calviren.misu.wallet.export.R

class NoAllowDiamondExchangeTime :
    ApiError(ResourceUtils.getString(R.string.wallet_no_allow_diamond_exchange_time))
