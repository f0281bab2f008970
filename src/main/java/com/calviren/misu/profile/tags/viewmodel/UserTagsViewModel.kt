/*
 * Loads and saves a user's profile labels over UserApi and publishes the results as LiveData. Each
 * public call starts a coroutine in launchScope and returns a new LiveData at once. When the
 * request finishes, it posts either the label data or the failure to that LiveData. Every success
 * also pushes a (uid, selected labels) pair into selectedTags, which is exposed as rankList, and a
 * save also fires updateSignal.
 */
package com.calviren.misu.profile.tags.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calviren.frame.data.json.toJson
import com.calviren.misu.App
import com.calviren.misu.profile.tags.stat.UserTagsStatEvent
import profile.module.ProfileModule
import app.user.api.UserApi
import app.profile.viewmodel2.RankRepository
import app.profile.label.UserLabel
import app.profile.label.UserLabelClass
import app.profile.label.UserLabelRequest
import app.profile.label.UserLabelResult
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.log.Logger2
import app.network.model.ApiResponse
import app.result.Result2
import kotlinx.coroutines.launch

class UserTagsViewModel : BaseViewModel(), RankRepository {
    /**
     * Receives a new Any after each successful save so observers can reload; the value itself
     * carries no data.
     */
    val updateSignal: LiveData<Any> = MutableLiveData()

    private val selectedTags: LiveData<Pair<Long, List<UserLabel>>?> =
        MutableLiveData()

    private val profileHttpService: UserApi by lazy {
        App.getInstance().networkService.createService(UserApi::class.java)
    }

    // Collects the selected labels of every label class into one list
    private fun getSelectLabels(data: List<UserLabelClass>): List<UserLabel> =
        data.asSequence().flatMap { labelClass ->
            labelClass.labels.filter {
                // The output keeps class order and then label order within each class; for
                // example, labels 1, 2 and 3 with selectLabels [3, 1] give labels 1 then 3.
                labelClass.selectLabels.contains(it.labelId)
            }
        }.toList()

    fun getUserAllTags(uid: Long): LiveData<Result2<List<UserLabelClass>>> {
        val liveData = MutableResultLiveData<Result2<List<UserLabelClass>>>()
        launchScope().launch {
            val result = profileHttpService.getUserLabelConfig(uid)
            Logger2.logResult("tag_profile_tags", "getUserAllTags", result)
            if (result is Result2.Success) {
                val apiResponse: ApiResponse<UserLabelResult> = result.data
                // The !! throws inside the coroutine when the response has no data. The selected
                // labels reach rankList before the caller receives the class list.
                val data = apiResponse.data!!.labelClasses
                postResult(rankList, Pair(uid, getSelectLabels(data)))
                postResult(liveData, Result2.Success(data))
            } else if (result is Result2.Failure) {
                postResult(liveData, result)
            }
        }
        return liveData
    }

    /**
     * Backed by selectedTags, so each postResult to rankList updates the LiveData that
     * RankRepository consumers observe.
     */
    override val rankList: LiveData<Pair<Long, List<UserLabel>>?> get() = selectedTags

    fun getUserSelectTags(uid: Long): LiveData<Result2<List<UserLabel>>> {
        val liveData = MutableResultLiveData<Result2<List<UserLabel>>>()
        launchScope().launch {
            val result = profileHttpService.getUserLabelConfig(uid)
            Logger2.logResult("tag_profile_tags", "getUserAllTags", result)
            if (result is Result2.Success) {
                val apiResponse: ApiResponse<UserLabelResult> = result.data
                val data = apiResponse.data!!.labelClasses
                // Same fetch as getUserAllTags, but the caller receives only the flattened
                // selected labels.
                val resData = getSelectLabels(data)
                postResult(rankList, Pair(uid, resData))
                postResult(liveData, Result2.Success(resData))
            } else if (result is Result2.Failure) {
                postResult(liveData, result)
            }
        }
        return liveData
    }

    fun setUserTags(tags: Map<Long, List<Long>>): LiveData<Result2<List<UserLabel>>> {
        val liveData = MutableLiveData<Result2<List<UserLabel>>>()
        launchScope().launch {
            val event = UserTagsStatEvent(UserTagsStatEvent.Action.SET)
            // The SET stat event with the map as JSON is sent before the request, so it is
            // recorded even when the save fails.
            event.payload().set(tags.toJson())
            event.send()

            val request = UserLabelRequest(tags)

            val result = profileHttpService.setUserLabel(request)
            Logger2.logResult("tag_profile_tags", "setUserTags", result)
            if (result is Result2.Success) {
                val apiResponse: ApiResponse<UserLabelResult> = result.data
                val data = apiResponse.data!!.labelClasses
                val resData = getSelectLabels(data)
                // The uid comes from ProfileModule's cache because setUserTags receives none.
                postResult(rankList, Pair(ProfileModule.getCachedUid(), resData))
                postResult(updateSignal, Any())
                postResult(liveData, Result2.Success(resData))
            } else if (result is Result2.Failure) {
                postResult(liveData, result)
            }
        }
        return liveData
    }
}
