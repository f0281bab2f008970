package app.jsbridge.message

import org.json.JSONObject

/**
 * JS request → Native data structure
 *
 * JSON format:
 * {
 *   "type": 1,
 *   "method": "log",
 *   "callback_id": "cb_xxx",
 *   "data": {}
 * }
 */
data class JSRequest(
    val type: Int = 0,              // Message type
    val methodName: String = "",      // Method name (JSON key: method)
    val callbackId: String = "",      // Callback ID (JSON key: callback_id)
    var data: String? = null         // Parameter data (JSON string)
) {

    companion object {
        /**
         * Parse JSRequest from JSON string
         */
        fun from(json: String?): JSRequest {
            // Null or empty input yields a request with type 0 and empty method and callback ID.
            if (json.isNullOrEmpty()) {
                return JSRequest()
            }

            // Malformed JSON gives the same empty request instead of throwing, so callers must
            // check for an empty method name.
            return try {
                // Only an object under "data" is kept; an array or primitive there leaves data
                // null.
                val json = JSONObject(json)
                JSRequest(
                    type = json.optInt("type", 0),
                    methodName = json.optString("method", ""),
                    callbackId = json.optString("callback_id", ""),
                    data = json.optJSONObject("data")?.toString()
                )
            } catch (e: Exception) {
                // Parsing failed, return empty request
                JSRequest()
            }
        }
    }
}
