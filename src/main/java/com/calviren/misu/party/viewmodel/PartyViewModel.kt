/*
 * Connects the party UI to partyActivityManager: each method launches a coroutine on the view
 * model's scope, awaits one manager call and publishes the Result2 through postValue. The list,
 * detail, status and preview fetches publish into shared LiveData fields, so every observer of a
 * field sees the latest fetch. The close, create, edit, subscribe, official-config and upload
 * methods instead return a new LiveData for each call. When a successful response wraps a nullable
 * payload, a null payload becomes a Failure carrying a default ApiError, and command results drop
 * the payload and report Success(true).
 */
package com.calviren.misu.party.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.calviren.frame.oss.data.UploadFile
import com.calviren.misu.App
import com.calviren.misu.party.data.PartyActivityConfigInfo
import com.calviren.misu.party.data.PartyActivityStatusInfo
import com.calviren.misu.party.manager.partyActivityManager

import app.result.ApiError
import app.result.Result2
import app.party.module.model.PartyActivityListResult
import app.party.module.model.PartyActivityOfficialConfigResult
import app.party.module.model.PartyActivitySubscribeInfo
import app.party.module.model.toPartyError
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import party.viewmodel.PartyViewModelContract

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toCollection
import kotlinx.coroutines.launch

class PartyViewModel : BaseViewModel(), PartyViewModelContract {

    /**
     * All callers share these four fields, and each fetch overwrites the previous value; nothing
     * is posted to a field until its matching fetch method runs.
     */
    val listLiveData = MutableLiveData<Result2<PartyActivityListResult>>()
    val detailLiveData = MutableLiveData<Result2<PartyActivitySubscribeInfo>>()
    override val statusLiveData = MutableLiveData<Result2<PartyActivityStatusInfo>>()
    override val previewListLiveData = MutableLiveData<Result2<List<PartyActivityStatusInfo>>>()

    //关闭派对活动
    fun closePartyActivity(activityId: Long): LiveData<Result2<Boolean>> {
        // A fresh LiveData per call keeps the results of overlapping close requests apart; the
        // caller must observe the returned object, which holds no value until the coroutine posts.
        val liveData = MutableResultLiveData<Result2<Boolean>>()
        scope.launch {
            // The call made here is closeActivity, and any success is reported as true, whatever
            // data it carries.
            val result = partyActivityManager.closeActivity(activityId)
            if (result is Result2.Success) {
                postValue(liveData, Result2.Success(true))
            } else if (result is Result2.Failure) {
                postValue(liveData, result)
            }
        }
        return liveData
    }

    //创建派对活动
    fun createPartyActivity(configInfo: PartyActivityConfigInfo): LiveData<Result2<Boolean>> {
        val liveData = MutableResultLiveData<Result2<Boolean>>()
        scope.launch {
            val result = partyActivityManager.saveConfig(configInfo)
            // Only the Success and Failure branches post, so a result that is neither leaves the
            // returned LiveData without a value.
            when (result) {
                is Result2.Success -> {
                    postValue(liveData, Result2.Success(true))
                }

                is Result2.Failure -> {
                    // Create passes true as the second argument of toPartyError, while
                    // editPartyActivity uses the one-argument call, so the two actions map their
                    // errors through different calls.
                    postValue(liveData, Result2.Failure(toPartyError(result.error, true)))
                }
            }
        }
        return liveData
    }

    //编辑派对活动
    fun editPartyActivity(
        activityId: Long,
        configInfo: PartyActivityConfigInfo
    ): LiveData<Result2<Boolean>> {
        val liveData = MutableResultLiveData<Result2<Boolean>>()
        scope.launch {
            val result = partyActivityManager.updateConfig(activityId, configInfo)
            if (result is Result2.Success) {
                postValue(liveData, Result2.Success(true))
            } else if (result is Result2.Failure) {
                postValue(liveData, Result2.Failure(toPartyError(result.error)))
            }
        }
        return liveData
    }
    
    fun getPartyActivityDetail(activityId: Long) {
        scope.launch {
            val status = partyActivityManager.fetchDetail(activityId)
            if (status is Result2.Success) {
                // A successful fetch still carries an inner data that may be null; in that case
                // Failure(ApiError()) is posted, so observers of detailLiveData receive a new
                // value instead of keeping the previous one.
                status.data.data?.let {
                    postValue(detailLiveData, Result2.Success(it))
                } ?: run {
                    postValue(detailLiveData, Result2.Failure(ApiError()))
                }
            } else if (status is Result2.Failure) {
                postValue(detailLiveData, status)
            }
        }
    }

    fun getPartyActivityList() {
        scope.launch {
            val result = partyActivityManager.fetchPartyHome()
            if (result is Result2.Success) {
                result.data.data?.let {
                    postValue(listLiveData, Result2.Success(it))
                } ?: run {
                    postValue(listLiveData, Result2.Failure(ApiError()))
                }
            } else if (result is Result2.Failure) {
                postValue(listLiveData, result)
            }
        }
    }

    //获取派对活动官方配置
    fun getPartyActivityOfficialConfig(cache: Boolean): LiveData<Result2<PartyActivityOfficialConfigResult>> {
        val liveData = MutableResultLiveData<Result2<PartyActivityOfficialConfigResult>>()
        scope.launch {
            // The cache flag goes straight to fetchEntryConfig, and unlike the other fetches,
            // status.data is re-wrapped as it is, with no null check on an inner payload.
            val status = partyActivityManager.fetchEntryConfig(cache)
            if (status is Result2.Success) {
                postValue(liveData, Result2.Success(status.data))
            } else if (status is Result2.Failure) {
                postValue(liveData, status)
            }
        }
        return liveData
    }

    override fun getPreviewList(num: Int) {
        scope.launch {
            val result = partyActivityManager.fetchActivityList(num)
            if (result is Result2.Success) {
                result.data.data?.let {
                    postValue(previewListLiveData, Result2.Success(it))
                } ?: run {
                    postValue(previewListLiveData, Result2.Failure(ApiError()))
                }
            } else if (result is Result2.Failure) {
                postValue(previewListLiveData, result)
            }
        }
    }

    //刷新派对状态
    override fun refreshStatus(roomOwner: Long) {
        scope.launch {
            val status = partyActivityManager.fetchStatus(roomOwner)
            if (status is Result2.Success) {
                status.data.data?.let {
                    postValue(statusLiveData, Result2.Success(it))
                } ?: run {
                    postValue(statusLiveData, Result2.Failure(ApiError()))
                }
            } else if (status is Result2.Failure) {
                postValue(statusLiveData, status)
            }
        }
    }

    //订阅、取消订阅
    override fun subscribeActivity(
        activityId: Long,
        subscribe: Boolean
    ): LiveData<Result2<Boolean>> {
        val liveData = MutableResultLiveData<Result2<Boolean>>()
        scope.launch {
            // Subscribing and unsubscribing both report Success(true), so the caller must remember
            // which action it requested.
            val result = partyActivityManager.setSubscribed(activityId, subscribe)
            if (result is Result2.Success) {
                postValue(liveData, Result2.Success(true))
            } else if (result is Result2.Failure) {
                postValue(liveData, result)
            }
        }
        return liveData
    }

    //逐个上传图片，上传失败的项以 null 占位
    fun uploadImage(pathList: List<String>): LiveData<List<Pair<String, String>?>> {
        val liveData = MutableResultLiveData<List<Pair<String,String>?>>()
        // This list is created outside the coroutine and filled by toCollection, so its order
        // matches pathList: for paths [a, b, c] where b fails, it ends as [(a, result for a),
        // null, (c, result for c)].
        val listUploaded = arrayListOf<Pair<String,String>?>()
        scope.launch {
            // asFlow with map runs one upload at a time, and each upload suspends until it
            // finishes before the next path starts; compress is set to true on every file before
            // it is uploaded.
            pathList.asFlow()
                .map { path ->
                    val file = UploadFile.LocalFile(
                        path = path,
                        fileType = UploadFile.FileType.IMAGE,
                        compress = true
                    )
                    val result = App.getInstance().ossService.suspendUploadFile(file)
                    when (result) {
                        is Result2.Success ->  {
                            return@map path to result.data
                        }
                        is Result2.Failure -> {
                            return@map null
                        }
                    }
                }
                .toCollection(listUploaded)
            // The list is posted once, after every path has finished, so an empty pathList gives
            // the observer an empty list.
            postValue(liveData, listUploaded)
        }
        return liveData
    }
}
