/*
 * Receives headline broadcasts from the headline manager and republishes them through a read-only
 * LiveData for the UI. The ViewModel registers itself as a listener in init and unregisters in
 * onCleared, so the manager references it only for its lifetime.
 */
package com.calviren.misu.headline.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.result.Result2
import com.calviren.misu.headline.data.HeadlineType
import com.calviren.misu.headline.manager.getHeadlineManager
import app.broadcast.data.GlobalRoomBroadcastNotify
import app.headline.listener.HeadlineNotifyListener
import profile.module.ProfileModule
import kotlinx.coroutines.launch

class HeadlineViewModel : BaseViewModel(), HeadlineNotifyListener {

    private val headlineLiveData = MutableLiveData<GlobalRoomBroadcastNotify>()

    init {
        getHeadlineManager().addListener(this)
    }

    val getHeadlineLiveData: LiveData<GlobalRoomBroadcastNotify>
        get() = headlineLiveData

    override fun onNotify(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == HeadlineType.LuckyFruit.uri) {
            //luckyFruit 用户等级 >= 3
            scope.launch {
                // Looks up the current user's profile by cached uid inside scope, so the
                // LuckyFruit notify is posted later, and any non-Success result silently drops it.
                val result = ProfileModule.getUserInfoByUid(ProfileModule.getCachedUid(), true)
                if (result is Result2.Success && result.data.level >= 3) {
                    headlineLiveData.setLiveValue(notify)
                }
            }
        } else {
            headlineLiveData.setLiveValue(notify)
        }
    }

    override fun onCleared() {
        super.onCleared()
        getHeadlineManager().removeListener(this)
    }
}
