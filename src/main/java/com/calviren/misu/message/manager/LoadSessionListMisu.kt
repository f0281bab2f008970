/*
 * Queries sessionDaoAccess.findByUid with the given uid and returns the nullable session entity.
 */
package com.calviren.misu.message.manager

import app.message.entity.SessionEntity

suspend fun MessageManager.loadSessionListMisu(uid: Long): SessionEntity? = this.sessionDaoAccess.findByUid(uid)
