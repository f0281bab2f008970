/*
 * Carries a picture URL to be checked together with a sequence id, and compares instances by both
 * fields.
 */
package chat.message.content

import com.google.gson.annotations.SerializedName

/**
 * seqId defaults to the creation time in milliseconds, so two requests for the same URL built in
 * different milliseconds are unequal unless seqId is passed explicitly.
 */
class PictureCheckRequest(
        @SerializedName("picUrl")
        private val picUrl: String,
        @SerializedName("seqId")
        private val seqId: Long = System.currentTimeMillis()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PictureCheckRequest) return false

        if (picUrl != other.picUrl) return false
        if (seqId != other.seqId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = picUrl.hashCode()
        result = 31 * result + seqId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PictureCheckRequest(picUrl=$picUrl, seqId=$seqId)"
    }


}
