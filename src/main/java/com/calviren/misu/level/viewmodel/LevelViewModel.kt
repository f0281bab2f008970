/*
 * ViewModel that exposes a user's level lookup and level-upgrade notifications as LiveData. It
 * registers itself with the level manager on creation and removes itself in onCleared, so each
 * instance receives upgrades only while it is alive.
 */
package com.calviren.misu.level.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calviren.misu.level.data.LevelUpgradeNotify
import com.calviren.misu.level.manager.levelManager
import kotlinx.coroutines.launch
import level.vip.data.UserLevelInfo
import app.level.listener.LevelUpgradeListener
import app.core.frame.arch.viewmodel.BaseViewModel
import app.network.model.ApiResponse
import app.result.Result2

class LevelViewModel : BaseViewModel(), LevelUpgradeListener {
    /**
     * Exposed read-only but backed by MutableLiveData, which setLiveData writes to.
     */
    val userLevelInfo: LiveData<Result2<ApiResponse<UserLevelInfo>>> = MutableLiveData()

    val upgradeNotify: LiveData<LevelUpgradeNotify> = MutableLiveData()

    init {
        levelManager().addUpgradeListener(this)
    }

    fun getUserLevelInfo(uid: Long) {
        // Each call starts its own coroutine, so overlapping calls post results in the order their
        // fetches finish.
        scope().launch {
            setLiveData(userLevelInfo, levelManager().fetchUserLevel(uid))
        }
    }

    override fun onLevelUpgrade(notify: LevelUpgradeNotify) {
        setLiveData(upgradeNotify, notify)
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the registration in init.
        levelManager().removeUpgradeListener(this)
    }
}
