/*
 * A singleton provider that returns MessageDatabase.instance.messageDao on each call, usable
 * wherever a () -> MessageDao is expected.
 */
package com.calviren.misu.message.sessiondetail.viewmodel

import com.calviren.misu.message.datasource.MessageDatabase
import app.message.dao.MessageDao

object MessageDaoLookup : () -> MessageDao {
    override fun invoke(): MessageDao {
        return MessageDatabase.instance.messageDao
    }
}
