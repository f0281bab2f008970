/*
 * An API error whose message is the localized not-enough-gold-coin string, looked up each time one
 * is constructed.
 */
package com.calviren.misu.wallet.data

import app.result.ApiError
import app.resource.ResourceUtils
import com.calviren.misu.wallet.export.R

class CurrencyNotSufficientError :
    ApiError(ResourceUtils.getString(R.string.wallet_gold_coin_not_enough))
