package com.calviren.misu.room.chat.data

import app.resource.ResourceUtils
import app.result.ApiError
import com.calviren.misu.room.R

/**
 *  desc   : 禁言错误
 */
class ChatMuteError : ApiError(ResourceUtils.getString(R.string.room_chat_close))
