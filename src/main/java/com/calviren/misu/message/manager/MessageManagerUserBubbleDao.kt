/*
 * A function object that, each time it is invoked, takes the status DAO from the MessageDatabase
 * instance and returns it as a SessionDaoMarker.
 */
package com.calviren.misu.message.manager

import com.calviren.misu.message.datasource.MessageDatabase
import app.message.dao.SessionDaoMarker

internal object MessageManagerUserBubbleDao : () -> SessionDaoMarker {
    override fun invoke(): SessionDaoMarker {
        val db = MessageDatabase.instance
        return db.getStatusDao()
    }

}
