/*
 * Holds one message body read from its JSON keys and turns its numeric type into display text.
 * Types 1 and 5 to 9 map to string resources. Any other type, including null, falls back to the
 * raw content or an empty string. Every field is nullable, so a body with only a type still
 * renders.
 */
package app.message.data

import app.resource.ResourceUtils
import app.util.fromHtml
import com.google.gson.annotations.SerializedName
import com.calviren.misu.message.export.R

data class MessageBody(
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("urlDesc")
    var urlDesc: String? = null,

    @SerializedName("link")
    var link: String? = null,

    @SerializedName("invitationType")
    var invitationType: Int? = null,

    @SerializedName("invitationId")
    var invitationId: Long? = null,

    var invitationStatus: Int? = null,

    @SerializedName("imageUrl")
    var imageUrl: String? = null,

    @SerializedName("giftIcon")
    var giftIcon: String? = null,

    @SerializedName("giftCount")
    var giftCount: Int? = null,

    @SerializedName("giftPrice")
    val giftPrice: Int? = 0,
) {

    // Text for this message by its type; isSender picks the sent or received gift text
    fun displayText(isSender: Boolean = false): CharSequence =
        when (type) {
            // Only this text goes through fromHtml, so markup in the resource becomes styled text;
            // the other resource texts are returned as they are.
            1 -> ResourceUtils.getString(R.string.message_new_follower).fromHtml()
            // Type 5 is the only case that reads isSender; displayText(true) gives the sent-gift
            // text, and the default false gives the received one.
            5 -> if (isSender) {
                ResourceUtils.getString(R.string.message_gift_sent)
            } else {
                ResourceUtils.getString(R.string.message_gift_received)
            }
            6 -> ResourceUtils.getString(R.string.message_event_square)
            7 -> ResourceUtils.getString(R.string.message_new_friend)
            8 -> ResourceUtils.getString(R.string.message_family_invitation)
            9 -> ResourceUtils.getString(R.string.message_room_invitation)
            else -> content ?: ""
        }

    /** Body of the profile card row (ProfileMessageContent). */
    data class CustomInit(@SerializedName("uid") val uid: Long)

    companion object {

        /**
         * Builds a body carrying only the type; every other field is null except giftPrice, which
         * defaults to 0, so any type outside 1 and 5 to 9 renders as an empty string.
         */
        fun createWithType(type: Int): MessageBody {
            return MessageBody(type = type)
        }

    }
}
