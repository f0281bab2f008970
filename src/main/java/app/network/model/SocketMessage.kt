/*
 * Holds a socket message as a uri plus an optional payload, serialized by Gson under the names uri
 * and data. Equality and hashing compare both fields, so two messages match only when their uri
 * and data are both equal.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class SocketMessage<T>(@SerializedName(value = "uri")
                     val uri: String = "",
                       @SerializedName(value = "data")
                     val data: T? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SocketMessage<*>) return false

        if (uri != other.uri) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uri.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SocketMsg(uri=$uri, data=$data)"
    }


}
