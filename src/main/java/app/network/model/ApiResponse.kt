/*
 * Envelope of a JSON API reply. Gson fills the private code, message and data fields directly, and
 * GsonResponseBodyConverter treats code 200 as success.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

open class ApiResponse<T> {
    @SerializedName("code")
    private var code: Int = 0

    @SerializedName("message")
    private var message: String? = null

    @SerializedName("data")
    @get:JvmName("data")
    var data: T? = null

    open fun getCode(): Int {
        return code
    }

    fun getData(): T? {
        return data
    }

    open fun getMessage(): String? {
        return message
    }

    open fun setCode(code: Int) {
        this.code = code
    }

    override fun toString(): String {
        return "code:${getCode()}, message:${getMessage()}, data:$data"
    }

}
