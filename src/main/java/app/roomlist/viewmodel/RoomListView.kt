/*
 * List reset, paged room loading and suggested user loading; resetPage defaults to true.
 */
package app.roomlist.viewmodel

interface RoomListView {
    fun resetList()

    fun loadRoomPage(forceRefresh: Boolean, pageId: Int)

    fun getSuggestUserList(isRefresh: Boolean, resetPage: Boolean = true)
}
