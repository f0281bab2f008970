/*
 * Holds one visitor record whose JSON keys come from the serialized names below, plus a mutable
 * blur flag and an optional extraId. Equality and hashing cover every field except extraId, so two
 * visits that differ only in extraId are equal.
 */
package app.message.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

// 用户访问信息
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class UserVisitInfo {
    @SerializedName("uid")
    val uid: Long = 0
    @SerializedName("url")
    val url: String = ""
    @SerializedName("name")
    val name: String = ""
    @SerializedName("gender")
    val gender: Int = 0
    @SerializedName("level")
    val level: Int = 0
    @SerializedName("vipLevel")
    val vipLevel: Int = 0
    @SerializedName("svipLevel")
    val svipLevel: Int = 0
    @SerializedName("read")
    val read: Boolean = false
    @SerializedName("onlineSign")
    val onlineSign: Int = 0
    @SerializedName("tm")
    val timestamp: Long = 0
    /**
     * The only var here, and equals and hashCode both read it, so changing it on an instance held
     * in a hash set or used as a map key leaves that entry unreachable.
     */
    var blur: Boolean = false
    val extraId: Long? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserVisitInfo) return false
        if (uid != other.uid) return false
        if (url != other.url) return false
        if (name != other.name) return false
        if (gender != other.gender) return false
        if (level != other.level) return false
        if (vipLevel != other.vipLevel) return false
        if (svipLevel != other.svipLevel) return false
        if (read != other.read) return false
        if (onlineSign != other.onlineSign) return false
        if (timestamp != other.timestamp) return false
        if (blur != other.blur) return false
        return true
    }

    /**
     * Runs the 31-multiplier chain over the same fields that equals checks, with booleans as 1 or
     * 0, so equal objects hash alike; for example uid=1 starts the result at 1, and the empty url
     * then gives 31*1+0=31.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + gender
        result = 31 * result + level
        result = 31 * result + vipLevel
        result = 31 * result + svipLevel
        result = 31 * result + (if (read) 1 else 0)
        result = 31 * result + onlineSign
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (if (blur) 1 else 0)
        return result
    }

    /**
     * Prints timestamp under the label ts and leaves out extraId.
     */
    override fun toString(): String {
        return "UserVisitInfo(uid=$uid, url=$url, name=$name, gender=$gender, level=$level, vipLevel=$vipLevel, svipLevel=$svipLevel, read=$read, onlineSign=$onlineSign, ts=$timestamp, blur=$blur)"
    }
}
