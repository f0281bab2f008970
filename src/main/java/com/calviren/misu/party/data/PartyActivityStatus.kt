package com.calviren.misu.party.data

//活动的状态
enum class PartyActivityStatus(val status: Int) {
    //用户已经创建，但是尚未提交审核
    Creating(-1),
    //用户已经创建，并且已经提交审核
    Auditing(0),
    //活动没有审核通过
    Refused(1),
    //活动审核通过，可以对外展示
    Published(2),
    //活动正在开播中
    Running(3),
    //活动被取消了
    Canceled(4),
    //活动已经结束了
    Over(5),
    //活动当前在Running的状态，但是此时房间是离线状态
    StartButRoomOffline(6)
}
