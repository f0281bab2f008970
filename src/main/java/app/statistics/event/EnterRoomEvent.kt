package app.statistics.event

/**
 * 进入房间事件
 */
class EnterRoomEvent : CustomStatEvent("enter_room")
