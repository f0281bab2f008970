/*
 * Process-wide facade for the message feature, built on BaseDynamicModule. Each call forwards to
 * getService(), and createService supplies NullMessageService, whose answers are 0, null or a
 * failure. The getters and toSpannedBody call requestInstall() before they forward.
 */
package message

import android.text.Spanned
import androidx.lifecycle.ViewModelStoreOwner
import app.result.Result2
import app.match.viewstate.MatchViewState
import app.message.sync.callback.SessionMessageCallback
import app.message.viewmodel.MessageDataSource
import com.calviren.frame.aab.BaseDynamicModule
import com.calviren.misu.message.data.MessageContent

object MessageServiceModule : BaseDynamicModule<MessageService>(MessageService::class), MessageService {

    /**
     * Supplies NullMessageService, so calls answer 0, null or a Failure result instead of
     * throwing.
     */
    override fun createService(): MessageService {
        return NullMessageService()
    }

    override fun getModuleName(): String {
        return "message"
    }

    override fun getUnreadMessageCount(): Long {
        requestInstall()
        return getService().getUnreadMessageCount()
    }

    override fun getChatMatchViewModel(owner: ViewModelStoreOwner): MatchViewState? {
        requestInstall()
        return getService().getChatMatchViewModel(owner)
    }

    override fun getSessionDetailViewModel(owner: ViewModelStoreOwner): SessionMessageCallback? {
        requestInstall()
        return getService().getSessionDetailViewModel(owner)
    }

    override fun getMessageViewModel(owner: ViewModelStoreOwner): MessageDataSource? {
        requestInstall()
        return getService().getMessageViewModel(owner)
    }

    override fun getUnreadSessionCount(): Long {
        requestInstall()
        return getService().getUnreadSessionCount()
    }

    /**
     * Unlike the getters, clearing and syncing forward to getService() without calling
     * requestInstall() first.
     */
    override fun clearMessages() {
        getService().clearMessages()
    }

    override suspend fun syncMessages(force: Boolean): Result2<Int> {
        return getService().syncMessages(force)
    }

    override fun toSpannedBody(msgContent: MessageContent): Spanned? {
        requestInstall()
        return getService().toSpannedBody(msgContent)
    }
}
