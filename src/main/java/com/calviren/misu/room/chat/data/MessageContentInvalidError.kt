/*
 * Declares an ApiError subtype for invalid message content, built with no arguments.
 */
package com.calviren.misu.room.chat.data

import app.result.ApiError

class MessageContentInvalidError : ApiError()
