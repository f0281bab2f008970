/*
 * An error carrying the localized gift_can_not_send_vip_gift string, fetched when it is
 * constructed.
 */
package com.calviren.misu.gift.data

import com.calviren.misu.gift.export.R

import app.result.ApiError
import app.resource.ResourceUtils

class GiftSendVipGiftError : ApiError(ResourceUtils.getString(R.string.gift_can_not_send_vip_gift))
