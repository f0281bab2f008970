/*
 * An error whose message is the localized gift_invalid string, looked up when it is built.
 */
package com.calviren.misu.gift.data

import com.calviren.misu.gift.export.R

import app.result.ApiError
import app.resource.ResourceUtils

class GiftInvalidError : ApiError(ResourceUtils.getString(R.string.gift_invalid))
