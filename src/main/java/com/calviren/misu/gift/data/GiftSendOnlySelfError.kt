/*
 * An error carrying the localized gift_send_self_not_support string, fetched when it is
 * constructed.
 */
package com.calviren.misu.gift.data

import com.calviren.misu.gift.export.R

import app.result.ApiError
import app.resource.ResourceUtils

class GiftSendOnlySelfError : ApiError(ResourceUtils.getString(R.string.gift_send_self_not_support))
