/*
 * An ApiError whose message is the localized gift_bag_send_multi_perror string, read at
 * construction.
 */
package com.calviren.misu.gift.data

import app.result.ApiError
import com.calviren.misu.gift.export.R
import app.resource.ResourceUtils

class BagGiftSendMultiError : ApiError(ResourceUtils.getString(R.string.gift_bag_send_multi_perror))
