/*
 * Sends one chat message and brings the on-screen list, the local database and the session list in
 * line with the outcome. The body is serialized to JSON and sent with the session's read offset,
 * and the server result selects a branch. On success, the returned messages are appended, stored
 * on the IO dispatcher and the session is updated. Certain server codes instead append failed
 * placeholder entries or only report the error. Every return path posts exactly one result to
 * singleMessage.
 */
package com.calviren.misu.message.sessiondetail.viewmodel

import app.log.Logger2
import app.result.Result2
import app.message.data.MessageBody
import app.message.list.MessageSendRequest
import app.message.list.MessageSendResult
import profile.module.ProfileModule
import com.calviren.frame.base.CommonDataNullError
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.data.json.toJson
import com.calviren.frame.network.data.ServerCode
import com.calviren.misu.message.data.MessageContent
import com.calviren.misu.message.manager.messageManager
import kotlinx.coroutines.withContext

internal suspend fun SessionDetailViewModel.sendMessageFlow(
    type: Int,
    content: String,
    giftIcon: String?,
    giftCount: Int?,
    giftPrice: Int?,
    toUid: Long,
    fromScene: Int
) {
    val data: String = MessageBody(
        type = type,
        content = content,
        giftIcon = giftIcon,
        giftCount = giftCount,
        giftPrice = giftPrice
    ).toJson() ?: ""
    // An empty string means toJson returned null, so the send is abandoned before any network call
    // and reported as a data-null failure.
    if (data.isEmpty()) {
        singleMessage.postResultOf(result = Result2.Failure(error = CommonDataNullError()))
        return
    }
    // The stored session, if any, supplies the read offset sent with the request; without one the
    // offset is 0.
    val sessionInfo = messageManager.loadSession(uid = toUid)
    val sendReq = MessageSendRequest(
        peerUid = toUid,
        message = data,
        sessionReadOffsetMessageId = sessionInfo?.sessionMessageReadOffset ?: 0L,
        fromScene = fromScene
    )

    val result = messageHttpServiceOf().sendMessage(request = sendReq)

    Logger2.logResult(
        "tag_message_detail",
        "sendMessage, sessionInfo:$sessionInfo, sendReq:$sendReq",
        result
    )

    when (result) {
        is Result2.Success -> {
            // A success envelope with no payload is reported as a failure, so the UI never
            // receives a success without a message.
            val sendResult = result.data.data ?: run {
                Logger2.logMessage(
                    "tag_message_detail",
                    "sendMessage, data is null, sessionInfo:$sessionInfo, sendReq:$sendReq"
                )
                singleMessage.postResultOf(result = Result2.Failure(error = CommonDataNullError()))
                return
            }
            val session = sendResult.newSession
            val messages = session.messages
            // This non-empty check is what keeps messages[0] below from failing.
            if (messages.isNullOrEmpty()) {
                Logger2.logMessage(
                    "tag_message_detail",
                    "sendMessage, messages is null, sessionInfo:$sessionInfo, sendReq:$sendReq"
                )
                singleMessage.postResultOf(result = Result2.Failure(error = CommonDataNullError()))
                return
            }

            // Only messages that addMessageAfterHelper accepts for this session are appended to
            // the in-memory list, but every returned message is still written to the database
            // below.
            messagesOf().addAll(messages.mapNotNull {
                if (addMessageAfterHelper(sessionId = session.sessionId, message = it)) {
                    it
                } else {
                    null
                }
            })
            // The insert runs on the IO dispatcher after the in-memory list has already changed;
            // observers are notified only after the insert and the session update.
            withContext(Dispatcher.ioDispatcher) {
                insertSendMessages(messages = messages, session = session)
            }

            // The session list entry is refreshed from the server's session, and the first
            // returned message is posted as the send result.
            messageManager.updateSession(sessionInfo = session.toSessionListItem(toUid = toUid))
            notifyMessagesChangedOf()
            singleMessage.postResultOf(Result2.Success(data = messages[0]))
        }

        is Result2.Failure -> {
            // This failure code still carries a delivered session in error.data. It is handled
            // like a success with a trailing failed entry and is posted as Success.
            if (result.error.serverCode == ServerCode.MESSAGE_UN_FOLLOW_YOU_CAN_SEND.code) {
                val newSession = (result.error.data as? MessageSendResult)?.newSession ?: run {
                    singleMessage.postResultOf(Result2.Failure(error = CommonDataNullError()))
                    return
                }
                val messages = newSession.messages
                if (messages.isNullOrEmpty()) {
                    singleMessage.postResultOf(Result2.Failure(error = CommonDataNullError()))
                    return
                }

                messagesOf().addAll(messages.mapNotNull {
                    if (addMessageAfterHelper(sessionId = newSession.sessionId, message = it)) {
                        it
                    } else {
                        null
                    }
                })
                // Adds a failed entry with sender 0 and a body of type -1 after the delivered
                // messages; if toJson fails, the body is empty.
                messagesOf().add(
                    MessageContent.createFailedMessage(
                        messageBody = MessageBody(type = -1).toJson()
                            ?: "",
                        sender = 0L
                    )
                )
                withContext(Dispatcher.ioDispatcher) {
                    insertSendMessages(messages = messages, session = newSession)
                }

                messageManager.updateSession(sessionInfo = newSession.toSessionListItem(toUid = toUid))
                notifyMessagesChangedOf()
                singleMessage.postResultOf(Result2.Success(data = messages[0]))
                return
            }

            // Here nothing was delivered: the user's own body is shown as failed, followed by the
            // same type -1 entry, and nothing is stored or added to the session list.
            if (result.error.serverCode == ServerCode.MESSAGE_UN_FOLLOW_YOU_LIMIT_SEND.code) {
                messagesOf().add(
                    MessageContent.createFailedMessage(
                        messageBody = data,
                        sender = ProfileModule.cachedUid
                    )
                )
                messagesOf().add(
                    MessageContent.createFailedMessage(
                        messageBody = MessageBody(type = -1).toJson()
                            ?: "",
                        sender = 0L
                    )
                )
                notifyMessagesChangedOf()
                singleMessage.postResultOf(result)
                return
            }

            // This code only reports the error; no failed message is added to the list.
            if (result.error.serverCode == ServerCode.FUNCTION_BLOCK.code) {
                singleMessage.postResultOf(result = Result2.Failure(error = result.error))
                return
            }

            // Any other failure shows the unsent body as a failed message from the current user,
            // without storing it locally.
            messagesOf().add(MessageContent.createFailedMessage(messageBody = data, sender = ProfileModule.cachedUid))
            notifyMessagesChangedOf()
            singleMessage.postResultOf(result = result)
        }
    }
}
