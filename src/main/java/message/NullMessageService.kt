/*
 * MessageService whose every answer is empty: counts return 0, view models and spanned bodies
 * return null, clearing does nothing, and sync fails with AABModuleNotInitError.
 */
package message

import android.text.Spanned
import androidx.lifecycle.ViewModelStoreOwner
import app.result.Result2
import app.match.viewstate.MatchViewState
import app.message.sync.callback.SessionMessageCallback
import app.message.viewmodel.MessageDataSource
import com.calviren.frame.aab.constant.AABModuleNotInitError
import com.calviren.misu.message.data.MessageContent

class NullMessageService : MessageService {


    /**
     * Sync callers get a Failure value rather than an exception, so they can branch on the result.
     */
    override suspend fun syncMessages(force: Boolean): Result2<Int> {
        return Result2.Failure(AABModuleNotInitError())
    }

    /**
     * Returns null instead of itself, unlike MessageServiceImpl, which returns this.
     */
    override fun getService(): MessageService? {
        return null
    }

    override fun getUnreadMessageCount(): Long {
        return 0
    }

    override fun getChatMatchViewModel(owner: ViewModelStoreOwner): MatchViewState? {
        return null
    }

    override fun getSessionDetailViewModel(owner: ViewModelStoreOwner): SessionMessageCallback? {
        return null
    }

    override fun getMessageViewModel(owner: ViewModelStoreOwner): MessageDataSource? {
        return null
    }

    override fun getUnreadSessionCount(): Long {
        return 0L
    }

    override fun clearMessages() {
        // 空实现
    }

    override fun toSpannedBody(msgContent: MessageContent): Spanned? {
        return null
    }
}
