/*
 * Callbacks for the seat-application list: manager check, agree, reject, profile tap.
 */
package app.room.apply

/**
 * 上麦申请,回调操作
 */
interface ApplyListener {
    fun isManager(): Boolean
    fun onApply(item: RoomApplyData)
    fun onReject(item: RoomApplyData)
    fun onUserInfoClick(item: RoomApplyData)
}
