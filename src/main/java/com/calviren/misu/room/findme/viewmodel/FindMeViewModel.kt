/*
 * Fetches find-me tags, a paged user list and a user's room id through FindMeApi and publishes
 * each result on LiveData. Paging state (cursor, hasMore and the accumulated items) lives across
 * loadList calls. A refresh resets the cursor before the request but clears items only after a
 * successful response. Tag requests are throttled by lastRequestTime.
 */
package com.calviren.misu.room.findme.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.calviren.misu.App

import kotlinx.coroutines.launch

import room.findme.data.FindMeListDealtResult
import room.findme.data.FindMeListItem
import com.calviren.misu.room.findme.data.FindMeTag
import room.findme.api.FindMeApi
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.network.model.ApiResponse
import app.result.ApiError
import app.result.Result2

class FindMeViewModel : BaseViewModel() {

    /**
     * Null requests the first page. After each complete page it is set from the response's
     * nextOffset.
     */
    private var cursor :Long ?= null
    /**
     * Carried into every FindMeListDealtResult, failures included, so a failed load reports the
     * value from the last successful page.
     */
    private var hasMore = false
    private var lastRequestTime = 0L

    val tagsLiveData: LiveData<Result2<List<FindMeTag>>> = MutableLiveData()
    val stateLiveData: LiveData<FindMeListDealtResult> = MutableLiveData()

    private val findMeHttpService by lazy {
        App.instance
            .networkService
            .createService(FindMeApi::class.java)
    }
    /**
     * Grows across pages, and the same list instance is posted with each successful result.
     */
    private var items  = mutableListOf<FindMeListItem>()

    fun loadList(isRefresh: Boolean) {
        if (isRefresh) {
            cursor = null
        }
        viewModelScope.launch {
            val result = findMeHttpService.getFindMeList(cursor)
            if (result is Result2.Success) {
                if (isRefresh) {
                    cursor = null
                    // Cleared only here, so a refresh that fails at the network level leaves the
                    // earlier items in place.
                    items.clear()
                }
                val data = result.data.data
                // A missing payload or user list is posted as a failure, even after a refresh has
                // already cleared the items.
                if (data == null || data.userInRoomInfoList == null) {
                    stateLiveData.postResult(FindMeListDealtResult(false, isRefresh, hasMore, null))
                    return@launch
                }
                hasMore = data.isEnd
                cursor = data.nextOffset
                items.addAll(data.userInRoomInfoList!!)
                stateLiveData.postResult(FindMeListDealtResult(true, isRefresh, hasMore, items))
            } else {
                stateLiveData.postResult(FindMeListDealtResult(false, isRefresh, hasMore, null))
            }
        }
    }

    fun findMeTag() {
        val currentTimeStamp = System.currentTimeMillis()
        // 2秒内不重复请求
        if (currentTimeStamp - lastRequestTime < 2000) {
            return
        }
        lastRequestTime = System.currentTimeMillis()
        viewModelScope.launch {
            val result = findMeHttpService.getFindMeTags()
            // An empty tag list is posted as a Failure, so the view hides the strip just as it
            // does on a network error.
            if (result is Result2.Success && !result.data.data.isNullOrEmpty()) {
                tagsLiveData.postResult(Result2.Success(result.data.data!!))
            } else {
                tagsLiveData.postResult(Result2.Failure(ApiError()))
            }
        }
    }

    fun findRoomId(uid: Long): LiveData<Result2<ApiResponse<Long>>> {
        // Each call returns a new LiveData, and the raw API result, including errors, is posted
        // for the caller to handle.
        val liveData = MutableResultLiveData<Result2<ApiResponse<Long>>>()
        viewModelScope.launch {
            findMeHttpService.getFindMeRoom(uid).let {
                liveData.postResult(it)
            }
        }
        return liveData
    }

    companion object

}
