/*
 * Gson model for a treasure reward notification with uid, type, name, count and picture, with
 * value equality and a hash over all five fields.
 */
package room.treasure.data

import com.google.gson.annotations.SerializedName

class TreasureRewardNotify {

    @SerializedName("uid")
    var uid = 0

    @SerializedName("type")
    var type = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("num")
    var num = 0

    @SerializedName("pic")
    var pic: String? = null

    companion object {

    }

    /**
     * Every field must match, so two notifications with the same uid and type but a different num
     * are not equal.
     */
    @Override
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TreasureRewardNotify) return false
        if (uid != other.uid) return false
        if (type != other.type) return false
        if (name != other.name) return false
        if (num != other.num) return false
        if (pic != other.pic) return false

        return true
    }

    /**
     * A null name or pic, for example one missing from the JSON, hashes as 0, consistent with
     * equals.
     */
    @Override
    override fun hashCode(): Int {
        // Int fields are added directly, e.g. uid 1, type 2, num 3 and both strings null give
        // ((1*31+2)*31+0)*31+3 = 31716, then 31716*31+0 = 983196.
        var result = uid
        result = 31 * result + type
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + num
        result = 31 * result + (pic?.hashCode() ?: 0)
        return result
    }

    @Override
    override fun toString(): String {
        return "TreasureRewardNotify(uid=$uid, type=$type, name=$name, num=$num, pic=$pic)"
    }
}
