/*
 * Room-gift level-up speedup decor, compared by its speedup info and its server timestamp.
 */
package profile.decor.model

import com.calviren.misu.profile.decorate.data.DecorType

/**
 * @see DecorType.USER_ROOM_GIFT_LEVEL_UP_SPEEDUP
 */
data class RoomGiftLevelUpSpeedUpDecor(
    val speedupInfo: SpeedupInfo? = null,
    val serverTimeTs: Long = 0L,
) : BaseDecor(DecorType.USER_ROOM_GIFT_LEVEL_UP_SPEEDUP) {
    override fun isSameItem(newItem: BaseDecor): Boolean {
        val item = newItem as RoomGiftLevelUpSpeedUpDecor
        // Two decors that both lack info never match; with equal info, timestamps 100 and 101
        // still differ.
        if (speedupInfo == null || item.speedupInfo == null) return false
        return speedupInfo.isSameDecorInfo(item.speedupInfo)
                && serverTimeTs == item.serverTimeTs
    }
}
