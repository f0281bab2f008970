/*
 * Writes a local share-room message (body type 9) into each listed user's existing session on the
 * IO dispatcher. Users with no session are skipped.
 */
package com.calviren.misu.message.sessiondetail.viewmodel

import app.message.data.MessageBody
import app.message.entity.MessageEntity
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.data.json.toJson
import com.calviren.misu.App
import com.calviren.misu.message.manager.messageManager
import kotlinx.coroutines.withContext
import profile.module.ProfileModule

suspend fun SessionDetailViewModel.insertShareRoomMessage2DB(toUids: List<Long>, title: String, url: String,invitationId: Long) {
    withContext(Dispatcher.instance.ioDispatcher) {
        // Carries the last key across the loop, so two inserts in the same millisecond at now=1000
        // get keys 1000 and then 1001.
        var lastKey = 0L
        toUids.forEach { uid ->
            (messageManager.loadSession(uid))?.let { curSession ->
                val body = MessageBody(type = 9, title = title, url = url,invitationId = invitationId).toJson()
                // An empty body leaves the whole withContext block, so no remaining uid gets a
                // message.
                if (body.isNullOrEmpty()) return@withContext
                // The new msgId is one past the stored message's msgId, or 0 when the session has
                // no stored message.
                val curMsg = messageDao.findByPrimaryKey(curSession.sessionId)
                val curMsgId =
                    if (curMsg != null) curMsg.msgId + 1 else 0L
                // Server time is used as the entity key and timestamp; the key is kept above the
                // previous one so inserts within one millisecond stay distinct.
                val now = App.instance.getServerTimeMillis()
                // Only the key is bumped; the timestamp below keeps the raw server time.
                val key = maxOf(now, lastKey + 1)
                lastKey = key
                val messageEntity = MessageEntity(
                    key.toString(),
                    sessionId = curSession.sessionId,
                    msgId = curMsgId,
                    0L,
                    0L,
                    msgBody = body,
                    timestamp = now,
                    sender = ProfileModule.getCachedUid()
                )
                messageDao.insertAll(listOf(messageEntity))
            }
        }
    }
}
