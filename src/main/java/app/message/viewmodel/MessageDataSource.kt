/*
 * Declares a source of message data. It exposes the unread count, the recent message list and the
 * dialog state as LiveData, along with calls to refresh, fetch records, load a user and clear.
 */
package app.message.viewmodel

import androidx.lifecycle.LiveData
import j.m.c.h0.session.MsgLatestResult
import j.m.c.h0.session.SessionListDealtResult
import app.result.Result2
import com.calviren.misu.profile.data.UserInfo

interface MessageDataSource {

    /** 获取未读信息数量 */
    val unreadCount: LiveData<Int>
    val myUid: Long

    val recentList: LiveData<Result2<MsgLatestResult>>

    val lastMsgId: Long

    val dialogState: LiveData<SessionListDealtResult>

    /** 重新拉取数据 */
    fun refresh()

    fun getLatestMsgRecords(uids: List<Long>, limit: Int = 30)

    fun getUserInfo(uid: Long): LiveData<Result2<UserInfo>>

    fun clear()
}
