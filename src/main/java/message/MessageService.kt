/*
 * Declares the message feature's entry points: unread counts, view models scoped to a
 * ViewModelStoreOwner, clearing, suspend syncing and HTML body rendering, and it extends
 * BaseModule for service lookup.
 */
package message

import android.text.Spanned
import androidx.lifecycle.ViewModelStoreOwner
import app.base.BaseModule
import app.result.Result2
import app.match.viewstate.MatchViewState
import app.message.sync.callback.SessionMessageCallback
import app.message.viewmodel.MessageDataSource
import com.calviren.misu.message.data.MessageContent

interface MessageService : BaseModule<MessageService> {

    /**
     * 获取未读消息数量。
     */
    fun getUnreadMessageCount(): Long

    /**
     * The three view model getters return nullable types, so an implementation with nothing to
     * offer can answer null.
     */
    fun getChatMatchViewModel(owner: ViewModelStoreOwner): MatchViewState?

    fun getSessionDetailViewModel(owner: ViewModelStoreOwner): SessionMessageCallback?

    fun getMessageViewModel(owner: ViewModelStoreOwner): MessageDataSource?

    fun getUnreadSessionCount(): Long

    fun clearMessages()

    suspend fun syncMessages(force: Boolean): Result2<Int>

    fun toSpannedBody(msgContent: MessageContent): Spanned?
}
