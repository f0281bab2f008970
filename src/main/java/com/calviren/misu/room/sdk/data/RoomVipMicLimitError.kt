/*
 * API error carrying the common_can_not_open_super_mic string from the app-level resources.
 */
package com.calviren.misu.room.sdk.data

import com.calviren.misu.R

import app.result.ApiError
import app.resource.ResourceUtils

class RoomVipMicLimitError: ApiError(ResourceUtils.getString(R.string.common_can_not_open_super_mic))
