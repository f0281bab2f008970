/*
 * API error whose message is the localized text for a repeated activity creation time.
 */
package com.calviren.misu.party.data

import com.calviren.misu.party.R

import app.resource.ResourceUtils
import app.result.ApiError

class ActivityCreateTimeRepeatError: ApiError(ResourceUtils.getString(R.string.party_select_create_time_repeat))
