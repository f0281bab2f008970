/*
 * Gson model holding a type string and a generic data payload.
 */
package app.jsbridge.message

import com.google.gson.annotations.SerializedName

data class NativeMessage<T> (
        @SerializedName("type")
        private var type: String,

        @SerializedName("data")
        private var data: T
)
