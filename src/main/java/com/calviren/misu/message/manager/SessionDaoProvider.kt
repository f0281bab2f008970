/*
 * Supplies the SessionDao by reading eventDao from MessageDatabase.instance at each call, so no
 * DAO is cached here.
 */
package com.calviren.misu.message.manager

import com.calviren.misu.message.datasource.MessageDatabase
import app.message.dao.SessionDao

object SessionDaoProvider : () -> SessionDao {
    override fun invoke(): SessionDao {
        val messageDatabase = MessageDatabase.instance
        return messageDatabase.eventDao
    }

}
