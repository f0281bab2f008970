/*
 * Exposes anchor data to the UI as LiveData, forwarding each request to the shared anchorManager
 * on the view model's scope. checkIsAnchor and quickChat create a fresh MutableResultLiveData per
 * call, so each caller observes only its own result. Anchor center state arrives by push instead:
 * a NotifyObserver registered with the network service at construction forwards each notification
 * into anchorCenterInfo. onCleared unregisters that same observer.
 */
package com.calviren.misu.anchor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.log.Logger2
import app.network2.ResultRepository
import app.result.ApiError
import app.result.Result2
import app.anchor.model.AnchorQuickChatRequest
import app.anchor.model.AnchorState
import app.anchor.viewmodel.AnchorViewModelContract
import com.calviren.misu.App
import com.calviren.misu.anchor.data.AnchorType
import com.calviren.misu.anchor.data.FromScene
import com.calviren.misu.anchor.manager.anchorManager
import com.calviren.misu.profile.data.UserInfo
import kotlinx.coroutines.launch

internal class AnchorViewModel : BaseViewModel(), AnchorViewModelContract {
    /**
     * Declared read-only but created as MutableLiveData, so NotifyObserver can post into it
     * through getAnchorInfo.
     */
    private val anchorCenterInfo: LiveData<AnchorState> = MutableLiveData()
    /**
     * Filled only by getQuickChatUsers, where a missing or empty user list is posted as a Failure.
     */
    val quickChatUsers = MutableLiveData<Result2<ArrayList<UserInfo>>>()

    inner class NotifyObserver : ResultRepository<AnchorState>() {
        private val notifyKey = "HIGHPOTENTIAL_CONVERSION_REWARD_NOTIFY"

        override fun getTag(): String =
            notifyKey

        override fun isValid(value: AnchorState?): Boolean {
            return value != null
        }

        override fun save(data: AnchorState) {
            Logger2.d("tag_anchor_high_potential", "onNotify, data:$data")
            // Forwards the pushed state into the same LiveData that getAnchorInfo hands out.
            postResult(getAnchorInfo(), data)
        }
    }

    /**
     * Must stay above the init block: property initializers run in source order, so moving it
     * below would register an uninitialized observer.
     */
    private val notifyObserver = NotifyObserver()

    init {
        App.instance.networkService.addListener(notifyObserver)
    }

    override fun getAnchorInfo(): LiveData<AnchorState> = anchorCenterInfo

    override fun checkIsAnchor(cache: Boolean): LiveData<Result2<Boolean>> {
        val liveData = MutableResultLiveData<Result2<Boolean>>()
        scope.launch {
            // Reads through the manager's 10-minute cache unless cache is false, then reduces the
            // type to its isAnchor flag.
            when (val result = anchorManager.getAnchorType(cache)) {
                is Result2.Success -> postResult(liveData, Result2.Success(result.data.isAnchor))
                is Result2.Failure -> postResult(liveData, result)
            }
        }
        return liveData
    }

    override fun quickChat(uids: List<Long>, content: String): LiveData<Result2<Any>> {
        val liveData = MutableResultLiveData<Result2<Any>>()
        scope.launch {
            val result = anchorManager.quickSayHi(AnchorQuickChatRequest(uids = uids, content = content))
            if (result is Result2.Success) {
                // Success carries true instead of the response body, so observers learn only that
                // the send went through.
                postResult(liveData, Result2.Success(true))
            } else if (result is Result2.Failure) {
                postResult(liveData, result)
            }
        }
        return liveData
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the same instance added in init so the network service stops calling into a
        // cleared view model.
        App.instance.networkService.removeListener(notifyObserver)
    }

    private suspend fun getAnchorCenterGuideInfo(scene: FromScene, liveData: MutableResultLiveData<Result2<String>>) {
        when (val result = anchorManager.getAnchorCenterGuide(scene.scene.toLong())) {
            is Result2.Success -> {
                // Only the first guide text is used; a missing body, list or entry yields an empty
                // string.
                postResult(liveData, Result2.Success(result.data.data?.texts?.getOrNull(0) ?: ""))
            }

            is Result2.Failure -> {
                postResult(liveData, result)
            }
        }
    }

    private suspend fun getAnchorType(liveData: MutableResultLiveData<Result2<AnchorType>>, cache: Boolean) {
        postResult(liveData, anchorManager.getAnchorType(cache))
    }

    private suspend fun getQuickChatUsers() {
        val result = anchorManager.getQuickSayHiUsers()
        if (result is Result2.Success) {
            val users = result.data.data?.users
            if (users.isNullOrEmpty()) {
                // An empty list is reported as a failure with a default ApiError, so observers
                // handle "no users" like a failed request.
                postResult(quickChatUsers, Result2.Failure(ApiError()))
            } else {
                postResult(quickChatUsers, Result2.Success(users))
            }
        } else if (result is Result2.Failure) {
            postResult(quickChatUsers, result)
        }
    }
}
