/*
 * Writes an edited message entity back to local storage through the message DAO's update.
 */
package com.calviren.misu.message.sessiondetail.viewmodel

import app.message.entity.MessageEntity

internal suspend fun SessionDetailViewModel.updateLocalMessageEntity(updateMessageEntity: MessageEntity) {
    messageDaoOf().update(messageItem = updateMessageEntity)
}
