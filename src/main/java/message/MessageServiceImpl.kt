/*
 * Implements MessageService for real. Counts, clearing and syncing all delegate to the shared
 * messageManager. The view model getters fetch the owner-scoped instance from ViewModelProvider,
 * and toSpannedBody renders the parsed message body as HTML.
 */
package message

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.result.Result2
import app.match.viewstate.MatchViewState
import app.message.sync.callback.SessionMessageCallback
import app.message.viewmodel.MessageDataSource
import app.message.viewmodel.MessageViewModelFactory
import com.calviren.misu.message.data.MessageContent
import com.calviren.misu.message.manager.messageManager
import com.calviren.misu.message.match.viewmodel.ChatMatchViewModel
import com.calviren.misu.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.calviren.misu.message.viewmodel.MessageViewModel

class MessageServiceImpl : MessageService {

    override fun getService() = this

    override fun getUnreadMessageCount(): Long {
        return messageManager.getUnreadMessageCount()
    }

    override fun getChatMatchViewModel(owner: ViewModelStoreOwner): MatchViewState {
        // A new factory is built on every call, but ViewModelProvider uses it only when the
        // owner's store lacks this class, so repeated calls with one owner return the same
        // instance.
        val factory = MessageViewModelFactory()
        return ViewModelProvider(owner, factory)[ChatMatchViewModel::class.java]
    }

    override fun getSessionDetailViewModel(owner: ViewModelStoreOwner): SessionMessageCallback {
        val factory = MessageViewModelFactory()
        return ViewModelProvider(owner, factory)[SessionDetailViewModel::class.java]
    }

    override fun getMessageViewModel(owner: ViewModelStoreOwner): MessageDataSource {
        val factory = MessageViewModelFactory()
        return ViewModelProvider(owner, factory)[MessageViewModel::class.java]
    }


    override fun getUnreadSessionCount(): Long {
        return messageManager.getUnreadSessionCount()
    }

    override fun clearMessages() {
        messageManager.clear()
    }

    override suspend fun syncMessages(force: Boolean): Result2<Int> {
        return messageManager.syncMessages(force)
    }

    override fun toSpannedBody(msgContent: MessageContent): Spanned {
        // A missing parsed body or a null content both become an empty string, so the result is an
        // empty Spanned, never null.
        val content = msgContent.parseMessageBody?.content ?: ""
        // API 24 and later use the flag overload in legacy mode, and older devices fall back to
        // the one-argument call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(content, android.text.Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(content)
        }
    }

}
