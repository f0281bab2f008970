/*
 * An ApiError whose message is the localized send-limit tip from string resources.
 */
package com.calviren.misu.message.constant

import app.resource.ResourceUtils
import app.result.ApiError
import com.calviren.misu.message.R

class MessageUnFollowYouLimitError: ApiError(ResourceUtils.getString(R.string.message_send_limit_tips))
