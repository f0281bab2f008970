/*
 * Holds one boolean read from the JSON key "enabled". It defaults to false when the key is absent,
 * and equality, hash and text form all rest on that flag.
 */
package app.room.data.model

import com.google.gson.annotations.SerializedName

class GetVipMicConfigResult {

    @SerializedName("enabled")
    var isEnabled: Boolean = false
        private set

    override fun hashCode(): Int {
        // The hash is 1 for true and 0 for false, so the only two states always hash apart.
        return if (isEnabled) 1 else 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetVipMicConfigResult) return false

        if (isEnabled != other.isEnabled) return false

        return true
    }

    override fun toString(): String {
        return "GetVipMicConfigResult(enabled=$isEnabled)"
    }
}
