/*
 * Passes myUid as the session id to sessionDaoAccess.findSessionById and returns the nullable
 * entity.
 */
package com.calviren.misu.message.manager

import app.message.entity.SessionEntity

suspend fun MessageManager.loadSessionListEntity(myUid: Long): SessionEntity? = this.sessionDaoAccess.findSessionById(myUid)
