/*
 * A message row holding a user id, labels and an optional room id. Its body is a serialized custom
 * MessageBody with uid -2, or an empty string if serialization returns null.
 */
package com.calviren.misu.message.data

import app.message.data.MessageBody
import app.profile.label.UserLabel
import com.calviren.frame.data.json.toJson

data class ProfileMessageContent(
    var uid: Long,
    var tags: List<UserLabel> = emptyList(),
    var roomId: Long? = null,
) : MessageContent(
    messageBody = MessageBody.CustomInit(uid = -2).toJson() ?: "",
    messageId = -1, official1V1MessageId = -1, misu1V1MessageId = -1, messageTime = 0,
    sender = 0,
)
