package room.findme.data

import com.google.gson.annotations.SerializedName

/**
 * User列表实体类
 */
data class FindMeListUserItem(
    @SerializedName("uid") var uid:Long? = null,
    @SerializedName("url") var url:String? = null,
    @SerializedName("gender") var gender:Int? = null,
    @SerializedName("level") var level:Int = 0,
    @SerializedName("vipLevel") var vipLevel:Int = 0,
    @SerializedName("svipLevel") var svipLevel:Int = 0,
    @SerializedName("roomId") var roomId:Long? = null,
    @SerializedName("roomType") var roomType:Int? = null,
    @SerializedName("name") var name:String? = null,
    @SerializedName("familyTaillight") var familyTaillight:String? = null,
    @SerializedName("familyTaillightUrl") var familyTaillightUrl:String? = null,
    @SerializedName("isNew") var isNew:Boolean = false
):FindMeListItem()
