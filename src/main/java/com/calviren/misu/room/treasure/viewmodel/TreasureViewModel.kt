/*
 * Loads a room's treasure progress together with the treasure config, and relays three kinds of
 * treasure push events into LiveData. On construction the ViewModel registers three observers with
 * the app network service. Each observer names its event type and posts non-null payloads to its
 * own LiveData. onCleared unregisters all three. getTreasureInfo runs both requests concurrently,
 * hands the config items to treasureManager and posts a single Success or Failure to
 * treasureInfoLiveData.
 */
package com.calviren.misu.room.treasure.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calviren.misu.App
import com.calviren.misu.room.treasure.manager.treasureManager
import app.result.ApiError
import app.result.Result2
import app.network2.ResultRepository
import app.core.frame.arch.viewmodel.BaseViewModel
import room.treasure.api.TreasureApi
import room.treasure.data.TreasureOpenNotify
import room.treasure.data.TreasureRewardNotify
import room.treasure.data.TreasureScoreEvent
import room.treasure.data.TreasureInfoRequest
import room.treasure.data.TreasureProgress
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class TreasureViewModel : BaseViewModel() {
    private val treasureHttpService by lazy {
        App.instance.networkService.createService(
            TreasureApi::class.java
        )
    }

    /**
     * Success arrives only when both requests succeed and the config has items. The progress
     * inside a Success may still be null.
     */
    val treasureInfoLiveData: LiveData<Result2<TreasureProgress?>> = MutableLiveData()

    val progressLiveData: LiveData<TreasureScoreEvent> = MutableLiveData()
    val openLiveData: LiveData<TreasureOpenNotify> = MutableLiveData()
    val rewardLiveData: LiveData<TreasureRewardNotify> = MutableLiveData()

    // Created before the init block so that the registered observers are not null.
    private val rewardObserver = TreasureRewardObserver()

    private val openObserver = TreasureOpenObserver()

    private val progressObserver = TreasureProgressObserver()

    init {
        // The observers are inner classes and keep a reference to this ViewModel, so each
        // registration must be matched by the unregister calls in onCleared.
        App.instance.networkService.registerObserver(rewardObserver)
        App.instance.networkService.registerObserver(openObserver)
        App.instance.networkService.registerObserver(progressObserver)
    }

    fun getTreasureInfo(roomId: Long?) {
        // A null room id returns at once without posting, so treasureInfoLiveData gets no new
        // value.
        roomId?:return
        viewModelScope.launch {
            // Both requests start at once. Awaiting the info first does not delay the config,
            // which is already running. Both are cancelled with viewModelScope when the ViewModel
            // is cleared.
            val treasureInfoDef = async {
                treasureHttpService.getTreasureInfo(TreasureInfoRequest(roomId))
            }

            val treasureConfigsDef = async {
                treasureHttpService.getTreasureConfig()
            }

            val treasureInfoResult = treasureInfoDef.await()
            val treasureConfigsResult = treasureConfigsDef.await()

            // If either request fails, the result is one Failure with an empty ApiError, and the
            // original error is not kept.
            if (treasureInfoResult is Result2.Success
                && treasureConfigsResult is Result2.Success
            ) {
                val treasureProgress = treasureInfoResult.data.data
                val treasureConfig = treasureConfigsResult.data.data
                // setItems is called before the emptiness check, so it receives the items even
                // when they are null or empty.
                treasureManager.setItems(treasureConfig?.items)
                // An empty config counts as failure even when progress loaded. If info succeeds
                // and the config succeeds with zero items, the result is Failure.
                if (treasureConfig?.items.isNullOrEmpty()) {
                    treasureInfoLiveData.postToLiveData(
                        Result2.Failure(ApiError())
                    )
                } else {
                    treasureInfoLiveData.postToLiveData(
                        Result2.Success(treasureProgress)
                    )
                }
            } else {
                treasureInfoLiveData.postToLiveData(
                    Result2.Failure(ApiError())
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters the same three instances that init registered.
        App.instance.networkService.unregister(rewardObserver)
        App.instance.networkService.unregister(openObserver)
        App.instance.networkService.unregister(progressObserver)
    }

    /**
     * getTag returns the event name "TREASURE_REWARD", and isValid rejects null payloads. save
     * forwards each accepted reward to rewardLiveData.
     */
    private inner class TreasureRewardObserver
        : ResultRepository<TreasureRewardNotify>() {
        private val eventType: String = "TREASURE_REWARD"

        override fun getTag(): String {
            return eventType
        }

        override fun save(data: TreasureRewardNotify) {
            rewardLiveData.postToLiveData(data)
        }

        override fun isValid(value: TreasureRewardNotify?): Boolean {
            return value!=null
        }
    }

    /**
     * Same pattern for "TREASURE_OPEN" events, which feed openLiveData.
     */
    private inner class TreasureOpenObserver
        : ResultRepository<TreasureOpenNotify>() {
        private val eventType: String = "TREASURE_OPEN"

        override fun getTag(): String {
            return eventType
        }

        override fun save(data: TreasureOpenNotify) {
            openLiveData.postToLiveData(data)
        }

        override fun isValid(value: TreasureOpenNotify?): Boolean {
            return value!=null
        }
    }

    /**
     * Same pattern for "TREASURE_PROGRESS" score events, which feed progressLiveData.
     */
    private inner class TreasureProgressObserver
        : ResultRepository<TreasureScoreEvent>() {
        private val eventType: String = "TREASURE_PROGRESS"

        override fun getTag(): String {
            return eventType
        }

        override fun save(data: TreasureScoreEvent) {
            progressLiveData.postToLiveData(data)
        }

        override fun isValid(value: TreasureScoreEvent?): Boolean {
            return value!=null
        }
    }
}
