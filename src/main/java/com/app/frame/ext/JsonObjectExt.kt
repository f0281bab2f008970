package com.app.frame.ext

import org.json.JSONException
import org.json.JSONObject

/**
 * The string as a JSON object, or null when it is not one.
 */
fun String.toJsonObject(): JSONObject? = try {
    JSONObject(this)
} catch (e: JSONException) {
    null
}
