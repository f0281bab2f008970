/*
 * Callback contract for session message sync: it exposes results as LiveData of a Long and String
 * pair and receives offset changes and new messages.
 */
package app.message.sync.callback

import androidx.lifecycle.LiveData

import app.result.Result2

interface SessionMessageCallback {
    val resultLiveData: LiveData<Result2<Pair<Long, String>>>

    fun onOffsetChanged(offset: Long)

    /**
     * 新消息回调
     * */
    fun onNewMessage(
        messageId: Long,
        messageType: Int,
        content: String,
        time: Int,
        messageUuid: String,
        toUid: Int?,
        fromUid:Int?
    )
}
