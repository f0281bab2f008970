package com.calviren.misu.message.manager

import app.message.entity.SessionEntity

//找到当前一对一会话列表
suspend fun MessageManager.loadOneVOneSessionEntities(uid: Long): List<SessionEntity> = this.sessionDaoAccess.listByUid(uid)
