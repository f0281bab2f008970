/*
 * Outcome of one processed list load: success, refresh, end flag, items.
 */
package room.findme.data

data class FindMeListDealtResult(
    val isSuccess:Boolean,
    val isRefresh:Boolean,
    val isEnd:Boolean,
    val list:List<FindMeListItem>?
)
