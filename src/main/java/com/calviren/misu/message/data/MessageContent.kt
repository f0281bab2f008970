/*
 * Holds one chat message, deserialized from JSON by Gson through ExtReflectiveTypeAdapterFactory
 * and passed between components as a Parcelable. Besides the constructor fields, it keeps a local
 * sendStatus, which is one of the three companion constants, and a lazily parsed MessageBody
 * cache. Neither is written to the parcel, so a restored copy starts at SEND_SUCCESS with no
 * parsed body. The subclasses in this package fill it with fixed -1 ids and blank values.
 */
package com.calviren.misu.message.data

import android.os.Parcel
import android.os.Parcelable
import app.json.JustDeserialization
import app.message.data.MessageBody
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.frame.data.json.fromJson

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
open class MessageContent(
    @SerializedName("messageId")
    val messageId: Long,
    @SerializedName("official1V1MessageId")
    val official1V1MessageId: Long,
    @SerializedName("misu1V1MessageId")
    val misu1V1MessageId: Long,
    @SerializedName("messageBody")
    var messageBody: String,
    @JustDeserialization
    @SerializedName("messageTime")
    val messageTime: Long,
    @JustDeserialization
    @SerializedName("sender")
    val sender: Long,
    val bubblePath: String = "",
    ) : Parcelable {

    companion object {
        const val SEND_SUCCESS = 0
        const val SENDING = 1
        const val SEND_FAILED = 2

        /**
         * Builds a local-only message with -1 ids, the current time and an empty bubblePath,
         * marked SEND_FAILED.
         */
        fun createFailedMessage(messageBody: String, sender: Long): MessageContent {
            val failedMessage = MessageContent(
                messageId = -1,
                official1V1MessageId = -1,
                misu1V1MessageId = -1,
                messageBody = messageBody,
                sender = sender,
                messageTime = System.currentTimeMillis()
            )
            failedMessage.sendStatus = SEND_FAILED
            return failedMessage
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<MessageContent> {
            // Reads the fields in exactly the order writeToParcel writes them; the !! makes a null
            // string in the parcel throw.
            override fun createFromParcel(parcel: Parcel) = MessageContent(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<MessageContent>(size)
        }
    }

    /**
     * Compares only the two ids and sendStatus. A message moving from SENDING to SEND_SUCCESS
     * therefore counts as changed, while edits to its body or time do not.
     */
    fun areContentsTheSame(other: MessageContent?): Boolean {
        return other != null && messageId == other.messageId && official1V1MessageId == other.official1V1MessageId && sendStatus == other.sendStatus
    }

    override fun toString(): String {
        return "MessageContent(messageId=$messageId, official1V1MessageId=$official1V1MessageId, messageBody='$messageBody', messageTime=$messageTime, sender=$sender, sendStatus=$sendStatus)"
    }

    var sendStatus = 0
    var parseMessageBody: MessageBody? = null
        get() {
            // Parses messageBody on the first read and caches the result; a null result is not
            // cached, so the next read parses again.
            if (field == null) {
                field = messageBody.fromJson(MessageBody::class.java)
            }
            return field
        }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(messageId)
        dest.writeLong(official1V1MessageId)
        dest.writeLong(misu1V1MessageId)
        dest.writeString(messageBody)
        dest.writeLong(messageTime)
        dest.writeLong(sender)
        dest.writeString(bubblePath)
    }
}
