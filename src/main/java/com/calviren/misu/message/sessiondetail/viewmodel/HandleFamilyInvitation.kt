/*
 * Parses a family invitation from a message body and asks the HTTP service to accept it. The
 * outcome is posted to sendResult, where success is flagged true along with the server's message
 * text.
 */
package com.calviren.misu.message.sessiondetail.viewmodel

import android.util.Log
import app.message.data.MessageBody
import app.message.list.MessageFamilyInvitationRequest
import app.result.Result2
import com.calviren.frame.data.json.gson
import com.calviren.misu.message.data.MessageContent

suspend fun SessionDetailViewModel.handleFamilyInvitation(
    content: MessageContent
) {
    // A parse error or null body ends the call quietly, and sendResult receives nothing.
    val parseObject = try {
        gson.fromJson<MessageBody?>(
            content.messageBody,
            FamilyInvitationTypeToken().type
        )
    } catch (e: Exception) {
        Log.e("tag_gson", "froJsonErrorNull, e:${e}")
        null
    } ?: return
    val id = parseObject.invitationId!!
    val request = MessageFamilyInvitationRequest(id)
    val result = messageHttpService.acceptFamilyInviteEvent(request)
    when (result) {
        is Result2.Success -> {
            // A missing server message becomes an empty string, so success always carries non-null
            // text.
            val msg = result.data.getMessage() ?: ""
            sendResult.postResultOf(
                this@handleFamilyInvitation,
                Result2.Success(Pair(true, msg))
            )
        }
        is Result2.Failure -> {
            // Unlike the club flow, the service's own error is forwarded unchanged.
            sendResult.postResultOf(
                this@handleFamilyInvitation,
                Result2.Failure(result.error)
            )
        }
    }

}
