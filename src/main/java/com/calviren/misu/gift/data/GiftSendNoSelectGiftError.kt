/*
 * An error carrying the localized gift_not_select string, looked up when each instance is built.
 */
package com.calviren.misu.gift.data

import com.calviren.misu.gift.export.R

import app.result.ApiError
import app.resource.ResourceUtils

class GiftSendNoSelectGiftError : ApiError(ResourceUtils.getString(R.string.gift_not_select))
