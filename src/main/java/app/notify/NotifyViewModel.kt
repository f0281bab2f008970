/*
 * Listens on the app network service for global room broadcast notifications and republishes to
 * notifyData only those that match the current user's region. The listener is added in init and
 * removed in onCleared, so it lives only as long as the ViewModel.
 */
package app.notify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.broadcast.data.GlobalRoomBroadcastNotify
import app.network2.ResultRepository
import app.core.frame.arch.viewmodel.BaseViewModel
import com.calviren.misu.App
import com.calviren.misu.profile.data.UserInfo
import profile.module.ProfileModule

class NotifyViewModel() : BaseViewModel() {
    val notifyData: LiveData<GlobalRoomBroadcastNotify>

    private val globalListener = object : ResultRepository<GlobalRoomBroadcastNotify>() {
        override fun getTag(): String = "GLOBAL_BROADCAST_NOTIFY"
        override fun save(data: GlobalRoomBroadcastNotify) {
            filterNotify(
                data,
            )
        }

        // Reports a null payload as invalid, and any non-null notification counts as valid.
        override fun isValid(data: GlobalRoomBroadcastNotify?): Boolean {
            return data != null
        }
    }

    // Only forwards notifications whose region matches the current user's region
    fun filterNotify(
        notify: GlobalRoomBroadcastNotify,
    ) {
        val user: UserInfo? = ProfileModule.getCurrentUser()

        val userRegion: String? = user?.region
        val notifyRegion: String? = notify?.region

        // This is plain equality on nullable strings, so a notification is still forwarded when
        // both regions are null, for example when no current user is found and the notification
        // carries no region.
        if (userRegion == notifyRegion) {
            updateLiveData(notifyData, notify)
        }
    }

    init {
        App.instance.networkService.addListener(globalListener)
        notifyData = MutableLiveData()
    }

    override fun onCleared() {
        super.onCleared()
        App.instance.networkService.removeListener(globalListener)
    }
}
