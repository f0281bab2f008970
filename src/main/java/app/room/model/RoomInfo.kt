/*
 * Holds one room's data as read by Gson; fields marked @Expose also pass a Gson built to exclude
 * unexposed fields. getEffectiveRoomId works out which id to show from type, roomSid and roomId.
 * The companion checks a type and scene pair against fixed allowed sets.
 */
package app.room.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class RoomInfo(
	@Expose @SerializedName("roomId") val roomId: Long = 0,
	@Expose @SerializedName("owner") val owner: Long = 0,
	@Expose @SerializedName("name") var name: String = "",
	@Expose @SerializedName("picurl") var picUrl: String = "",
	@SerializedName("notice") var notice: String = "",
	@SerializedName("themeImg") var themeImg: String? = null,
	@SerializedName("themeDynamicResource") var themeDynamicResource: String? = null,
	@SerializedName("setPassword") var passwordSet: Boolean = false,

	var sequence: Long = 0,
	//正在疯狂心动中奖
    @SerializedName("playingSuperWinner")
    var playingSuperWinner: Boolean = false,
	@SerializedName("type") var type: Int? = null,
	@SerializedName("scene") var scene: Int? = null,
    @SerializedName("adminIds") var adminIds: List<Long>? = null,
    @SerializedName("hostIds") var hostIds: List<Long>? = null,
    @SerializedName("adminLimit") var adminLimit: Int? = null,
    @SerializedName("hostLimit") var hostLimit: Int? = null,
    // 标识上麦高亮
    @SerializedName("flag") var flag: String? = null,
	@SerializedName("micStatus") var micStatus: Int? = null,
    @SerializedName("rankScore") var rankScore: Long = 0,
    @SerializedName("mode") var mode: Int = 0,
    @SerializedName("familyName") val familyName: String? = "",
    @SerializedName("familyId") val familyId: Long = 0,
    @SerializedName("roomSid") val roomSid: Long = 0,
    @SerializedName("coins") var coins: Int = 0,
    @SerializedName("micNum") var micNum: Int = 0,
    @SerializedName("level") var level: Int = 0,
	@SerializedName("coverLabel") var coverLabel: String = "",
	@SerializedName("border") var border: String = ""
) {

	// 房间号
	fun getEffectiveRoomId(): Long {
		// type 为 2 时取 roomId 的低 32 位，否则优先用 roomSid
        if (type != null && type == 2) {
            // The mask is a Long, so the result is never negative and at most 4294967295; e.g.
            // roomId 0x100000005 gives 5. Type 2 returns here and ignores roomSid.
            return (roomId and 0xFFFFFFFF)
        }

		// A roomSid of 0 counts as unset, so roomId is used instead.
		return if (roomSid != 0L) {
			roomSid
		} else {
			roomId
		}
	}

    companion object RoomRules {
		/**
		 * Both checks must pass: type 1 with scene 6 gives true, and type 1 with scene 5 gives
		 * false.
		 */
		fun isAllowed(type: Int, scene: Int): Boolean {
			return isTypeAllowed(type) && isSceneAllowed(scene)
		}

		fun isTypeAllowed(type: Int): Boolean {
			// Only 0, 1 and 2 pass; negative values and values above 2 fail.
			return type == 0 || type == 1 || type == 2
		}

		fun isSceneAllowed(scene: Int): Boolean {
			// Any scene other than the four listed falls to false.
			return when (scene) {
				0, 6, 11, 12 -> return true
				else -> false
			}
		}
	}
}
