package app.message.session.listener

import j.m.c.h0.session.SessionListDealtResult
import com.calviren.misu.message.data.SessionListItemData

/**
 * 会话列表监听器
 *
 */
interface SessionListListener {

	//未读消息数变化
	fun onUnreadCountChanged(count: Int) {}

    //会话信息更新
    fun onSessionInfoUpdated(sessionInfo: SessionListItemData) {}

    //会话有新消息
    fun onNewMessage(sessionInfo: SessionListItemData) {}

    //会话列表处理完毕
    fun onSessionListDealt(sessionListDealtResult: SessionListDealtResult,refresh:Boolean) {}

}
