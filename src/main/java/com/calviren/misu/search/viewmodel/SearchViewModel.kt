/*
 * Runs the search request in a coroutine and returns a LiveData at once; its value is set when the
 * call finishes. A Success response whose inner data is null becomes a Failure with
 * CommonDataNullError, so observers see Success only with a non-null payload. The HTTP service is
 * created on first use from the app's network service.
 */
package com.calviren.misu.search.viewmodel

import androidx.lifecycle.LiveData
import com.calviren.frame.base.CommonDataNullError
import com.calviren.misu.App
import kotlinx.coroutines.launch
import app.search.api.SearchApi
import app.search.request.SearchUserAndRoomRequest
import app.search.request.SearchUserAndRoomResult
import app.search.viewmodel.SearchRepository
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.result.Result2

class SearchViewModel : BaseViewModel(), SearchRepository {
    private val searchHttpService: SearchApi by lazy {
        App.instance.networkService.create(SearchApi::class.java)
    }

    override fun searchByIds(sidList: List<Long>): LiveData<Result2<SearchUserAndRoomResult>> {
        val liveData = MutableResultLiveData<Result2<SearchUserAndRoomResult>>()

        // The coroutine runs in viewModelScope, so it is cancelled when the ViewModel is cleared,
        // and then no result is emitted.
        viewModelScope.launch {
            val result = searchHttpService.searchUserAndRoom(
                SearchUserAndRoomRequest(sidList)
            )

            // A successful response without data counts as a failure.
            val resultValue = when (result) {
                is Result2.Success -> {
                    result.data.data?.let {
                        Result2.Success(it)
                    } ?: Result2.Failure(CommonDataNullError())
                }

                is Result2.Failure -> {
                    result
                }
            }

            liveData.emitResult(resultValue)
        }

        return liveData
    }
}
