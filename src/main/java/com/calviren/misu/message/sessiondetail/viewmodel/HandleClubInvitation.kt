/*
 * Parses a club invitation from a message body, sends the caller's status for that invitation to
 * the HTTP service, and posts the outcome to invitationResult. A success carries the server's
 * result paired with the original content, so observers know which message to update.
 */
package com.calviren.misu.message.sessiondetail.viewmodel

import android.util.Log
import app.message.data.MessageBody
import app.message.list.MessageClubInvitationRequest
import app.result.Result2
import com.calviren.frame.base.CommonDataNullError
import com.calviren.frame.data.json.gson
import com.calviren.misu.message.data.MessageContent

suspend fun SessionDetailViewModel.handleClubInvitation(
    content: MessageContent,
    status: Int
) {
    // If parsing throws or yields null, the function returns without posting anything, so
    // observers get no result.
    val parseObject = try {
        gson.fromJson<MessageBody?>(
            content.messageBody,
            ClubInvitationTypeToken().type
        )
    } catch (e: Exception) {
        Log.e("tag_gson", "froJsonErrorNull, e:${e}")
        null
    } ?: return
    // The parsed body must carry an invitationId, or this throws.
    val id = parseObject.invitationId!!
    val request = MessageClubInvitationRequest(id, status)
    when (val result = messageHttpService.handleClubInvitation(request)) {
        is Result2.Success -> {
            // A successful call whose nested result is null is still reported as a failure.
            val data = result.data.data?.result
            if (data != null) {
                invitationResult.postResultOf(
                    this@handleClubInvitation,
                    Result2.Success(Pair(data, content))
                )
            } else {
                invitationResult.postResultOf(
                    this@handleClubInvitation,
                    Result2.Failure(CommonDataNullError())
                )
            }
        }
        is Result2.Failure -> {
            // Transport or API failures are also mapped to CommonDataNullError, so observers
            // cannot tell them apart from a null payload.
            invitationResult.postResultOf(
                this@handleClubInvitation,
                Result2.Failure(CommonDataNullError())
            )
        }
    }

}
