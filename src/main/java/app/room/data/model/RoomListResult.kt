/*
 * Wraps the outcome of one room list refresh or load-more step. It holds the entries, a
 * network-error flag, an end-of-list flag, a refresh flag, a needUpdateList flag and a list type.
 * The defaults are a null list, no error, end reached, refresh, update needed, and
 * RoomListType.HOT's value as the type.
 */
package app.room.data.model

import com.calviren.misu.room.data.RoomListType

/**
 * 房间列表刷新/加载结果包装类
 */
class RoomListResult constructor(
    val roomList: List<RoomListItem>? = null,
    val isNetError: Boolean = false,
    val isEnd: Boolean = true,
    val isRefresh: Boolean = true,
    val needUpdateList: Boolean = true,
    val listType: Int = RoomListType.HOT.value,
) {
    // 覆写 toString, equals, hashCode 方法
    override fun toString(): String {
        return "RoomListResult(roomList=$roomList, isNetError=$isNetError, isEnd=$isEnd, isRefresh=$isRefresh, needUpdateList=$needUpdateList, listType=$listType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomListResult) return false

        // roomList compares by List equality, so each entry's own equals decides the result;
        // isSameAs plays no part here.
        if (roomList != other.roomList) return false
        if (isNetError != other.isNetError) return false
        if (isEnd != other.isEnd) return false
        if (isRefresh != other.isRefresh) return false
        if (needUpdateList != other.needUpdateList) return false
        if (listType != other.listType) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes as 0. For example, a null list with flags false, true, true, true and
        // listType 0 steps through 0, 0, 1, 32, 993 and 30783.
        var result = roomList?.hashCode() ?: 0
        result = 31 * result + (if (isNetError) 1 else 0)
        result = 31 * result + (if (isEnd) 1 else 0)
        result = 31 * result + (if (isRefresh) 1 else 0)
        result = 31 * result + (if (needUpdateList) 1 else 0)
        result = 31 * result + listType.hashCode()
        return result
    }
}
