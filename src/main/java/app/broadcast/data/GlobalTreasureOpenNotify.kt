package app.broadcast.data

/**
 * Keys use snake_case, and this class has no class-level c annotation.
 */
data class GlobalTreasureOpenNotify(
    @j.g.d.s.e("room_id") var roomId: Long,
    @j.g.d.s.e("lottery_time") var lotteryTime: Long,
    @j.g.d.s.e("lottery_level") var lotteryLevel: Int,
    @j.g.d.s.e("server_time") var serverTime: Long,
    @j.g.d.s.e("user_name") var userName: String,
    @j.g.d.s.e("user_avatar") var userAvatar: String,
    @j.g.d.s.e("icon") var icon: String
)
