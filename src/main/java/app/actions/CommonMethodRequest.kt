/*
 * Payload of the commonMethod bridge call: a method name, a minimum app version code that defaults
 * to 0, and string params.
 */
package app.actions

import com.google.gson.annotations.SerializedName

data class CommonMethodRequest(


    @SerializedName(value = "method")
    val method: String,

    @SerializedName(value = "minVersionCode")
    val minVersionCode: Int = 0,

    @SerializedName(value = "params")
    val params: Map<String, String>
)
