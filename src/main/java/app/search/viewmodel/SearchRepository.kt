/*
 * Search source that maps a list of ids to observable LiveData holding a Result2.
 */
package app.search.viewmodel

import androidx.lifecycle.LiveData
import app.result.Result2
import app.search.request.SearchUserAndRoomResult

interface SearchRepository {
    fun searchByIds(keyWords: List<Long>): LiveData<Result2<SearchUserAndRoomResult>>
}
