/*
 * Retries sending one message from the session detail screen. It marks the message as sending,
 * builds a send request carrying the session's read offset, and calls the message HTTP service. On
 * success, the local copy is replaced by the messages the server returns. Those messages are also
 * written to the database on the IO dispatcher and used to update the session list entry. Every
 * failure path sets the message to failed, refreshes the view and posts a failure to
 * singleMessage. A success reply with no data, or with no messages, takes this failure path too.
 */
package com.calviren.misu.message.sessiondetail.viewmodel

import com.calviren.frame.base.CommonDataNullError
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.misu.message.data.MessageContent
import com.calviren.misu.message.data.SessionListItemData
import com.calviren.misu.message.manager.messageManager
import app.result.Result2
import app.log.Logger2
import message.error.MessageErrorFactory
import app.message.list.MessageSendRequest
import kotlinx.coroutines.withContext

suspend fun resendMessage(
    content: MessageContent,
    model: SessionDetailViewModel,
    fromScene: Int
) {
    // send status 1 while sending, 2 once the send has failed
    content.sendStatus = 1
    // Notify before the network call so the sending state is shown while the request is in flight.
    model.notifyMessagesChanged()

    // A null session is allowed here; the read offset in the request then falls back to 0L.
    val sessionInfo: SessionListItemData? = messageManager.loadSession(
        model.toUid
    )
    val sendReq = MessageSendRequest(
        peerUid = model.toUid,
        message = content.messageBody,
        sessionReadOffsetMessageId = sessionInfo?.sessionMessageReadOffset ?: 0L,
        fromScene = fromScene
    )
    val res = model.messageHttpService.sendMessage(
        sendReq
    )
    Logger2.info(
        "tag_message_detail",
        "resendMessage, toUid:${model.toUid}, content:$content",
        res
    )
    when (res) {
        is Result2.Success -> {
            val data = res.data.data
            if (data == null) {
                Logger2.error(
                    "tag_message_detail",
                    "resendMessage, data is null, sessionInfo:$sessionInfo, sendReq:$sendReq"
                )
                content.sendStatus = 2
                model.notifyMessagesChanged()
                model.postResult(
                    model.singleMessage,
                    Result2.Failure(
                        CommonDataNullError()
                    )
                )
                return
            }
            val session = data.newSession
            val messages = session.messages
            if (messages.isNullOrEmpty()) {
                Logger2.error(
                    "tag_message_detail",
                    "resendMessage, messages is null, sessionInfo:$sessionInfo, sendReq:$sendReq"
                )
                content.sendStatus = 2
                model.notifyMessagesChanged()
                model.postResult(
                    model.singleMessage,
                    Result2.Failure(
                        CommonDataNullError()
                    )
                )
                return
            }
            // The local copy is removed first. Only returned messages that addMessageAfterHelper
            // accepts join the in-memory list, but every returned message is saved below.
            model.messages.remove(content)
            model.messages.addAll(messages.filter {
                model.addMessageAfterHelper(session.sessionId, it)
            })

            withContext(Dispatcher.ioDispatcher) { saveResentMessages(model, messages, session) }

            val sessionItem = session.toSessionListItem(model.toUid)
            messageManager.updateSession(
                sessionItem
            )
            model.notifyMessagesChanged()
            // The success result carries only the first returned message; the emptiness check
            // above guarantees messages[0] exists.
            model.postResult(
                model.singleMessage,
                Result2.Success(messages[0])
            )
        }
        is Result2.Failure -> {
            // The server code and message pass through MessageErrorFactory, so the posted failure
            // reflects the server's reason rather than a generic error.
            content.sendStatus = 2
            model.notifyMessagesChanged()
            model.postResult(
                model.singleMessage,
                Result2.Failure(
                    MessageErrorFactory.createError(
                        res.error.serverCode,
                        res.error.msg
                    )
                )
            )
        }
    }
}
