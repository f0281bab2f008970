/*
 * Holds the Gson-serialized reply to a bridge request: a code, a message, the callback_id it
 * answers and optional data. The defaults describe a successful reply with an empty callback id
 * and no data.
 */
package com.calviren.frame.webview.jsbridge.data

import com.google.gson.annotations.SerializedName

data class JSResponse<T>(
    @SerializedName("code")
    private val code: Int = JSError.SUCCESS.code,
    @SerializedName("message")
    private val message: String = JSError.SUCCESS.message,
    @SerializedName("callback_id")
    private val callbackId: String = "",
    @SerializedName("data")
    private val data: T? = null
) {

    /**
     * Pairs each numeric result code with a fixed message; JSResponse takes its default code 0 and
     * "success" from SUCCESS.
     */
    enum class JSError(val code: Int, val message: String) {
        SUCCESS(0, "success"),
        REQUEST_METHOD_NAME_NULL(1, "request method name is null"),
        CLIENT_NO_REGISTER_HANDLE_METHOD(2, "client no register handle method"),
        CLIENT_DENIED(3, "client denied"),
        CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR(4, "client handle request data type error"),
        CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR(5, "client handle request data parse error"),
        UNKNOWN_REQUEST_TYPE(6, "unknown request type"),
        CLIENT_UN_LOGIN(7, "client un login"),
        CLIENT_ERROR(8, "client error");
    }
}
