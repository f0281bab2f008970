package chat.message.content

import app.result.ApiError
import com.calviren.frame.network.data.ServerCode
import com.calviren.misu.room.chat.data.ChatMuteError

/**
 * A room chat send refused because the sender is muted or the room's chat is closed becomes
 * ChatMuteError; any other error is returned as it is.
 */
fun toChatSendError(error: ApiError): ApiError =
    if (error.serverCode == ServerCode.ROOM_CHAT_MUTE.code) ChatMuteError() else error
