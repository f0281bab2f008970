/*
 * Decodes a room-info change notification through the class's @JsonAdapter factory and turns it
 * into an UpdateRoomInfo. Only roomId is marked Required. Every other field is nullable and stays
 * null when its key is absent or null in the JSON. toRoomInfo copies eleven fields across by name
 * and leaves out roomId and coins, which remain readable only on this object. Equality and hashing
 * cover all thirteen fields.
 */
package app.room.data.model

import app.json.Optional
import app.json.Required
import app.room.model.UpdateRoomInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class RoomInfoUpdateNotify {

    @field:Required
    @SerializedName("roomId")
    var roomId: Long = 0L
        private set

    @field:Optional
    @SerializedName("name")
    var name: String? = null
        private set

    @field:Optional
    @SerializedName("picurl")
    var picUrl: String? = null
        private set

    @field:Optional
    @SerializedName("notice")
    var notice: String? = null
        private set

    @field:Optional
    @SerializedName("password")
    var password: String? = null
        private set

    @field:Optional
    @SerializedName("themeImg")
    var themeImg: String? = null
        private set

    @field:Optional
    @SerializedName("themeDynamicResource")
    var themeDynamicResource: String? = null
        private set

    @field:Optional
    @SerializedName("type")
    var type: Int? = null
        private set

    @field:Optional
    @SerializedName("scene")
    var scene: Int? = null
        private set

    @field:Optional
    @SerializedName("adminIds")
    var adminIds: List<Long>? = null
        private set

    @field:Optional
    @SerializedName("hostIds")
    var hostIds: List<Long>? = null
        private set

    /**
     * Private and not marked Optional. It leaves this object only through toRoomInfo, equality,
     * hashing and toString.
     */
    @SerializedName("micStatus")
    private var micStatus: Int? = null

    /**
     * Not passed on by toRoomInfo, so callers that need it must read it here.
     */
    @SerializedName("coins")
    var coins: Int? = null
        private set

    /**
     * Nulls pass through unchanged, so the UpdateRoomInfo keeps the same null fields as this
     * notify.
     */
    fun toRoomInfo(): UpdateRoomInfo {
        return UpdateRoomInfo(
            name = name,
            picUrl = picUrl,
            notice = notice,
            password = password,
            themeImg = themeImg,
            themeDynamicResource = themeDynamicResource,
            type = type,
            scene = scene,
            adminIds = adminIds,
            hostIds = hostIds,
            micStatus = micStatus)
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (picUrl?.hashCode() ?: 0)
        result = 31 * result + (notice?.hashCode() ?: 0)
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + (themeImg?.hashCode() ?: 0)
        result = 31 * result + (themeDynamicResource?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (scene?.hashCode() ?: 0)
        // Lists compare and hash by their elements in order, so the same ids in a different order
        // make two notifies unequal.
        result = 31 * result + (adminIds?.hashCode() ?: 0)
        result = 31 * result + (hostIds?.hashCode() ?: 0)
        result = 31 * result + (micStatus?.hashCode() ?: 0)
        result = 31 * result + (coins?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomInfoUpdateNotify) return false

        if (roomId != other.roomId) return false
        if (name != other.name) return false
        if (picUrl != other.picUrl) return false
        if (notice != other.notice) return false
        if (password != other.password) return false
        if (themeImg != other.themeImg) return false
        if (themeDynamicResource != other.themeDynamicResource) return false
        if (type != other.type) return false
        if (scene != other.scene) return false
        if (adminIds != other.adminIds) return false
        if (hostIds != other.hostIds) return false
        if (micStatus != other.micStatus) return false
        if (coins != other.coins) return false

        return true
    }

    override fun toString(): String {
        return "RoomInfoUpdateNotify(roomId=$roomId, name=$name, picUrl=$picUrl, notice=$notice, password=$password, themeImg=$themeImg, themeDynamicResource=$themeDynamicResource, type=$type, scene=$scene, adminIds=$adminIds, hostIds=$hostIds, micStatus=$micStatus, coins=$coins)"
    }
}
