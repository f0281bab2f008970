package app.platform.client.json

import com.google.gson.Gson

/**
 * Makes the Gson that turns an untyped feed back into JSON and reads it as a typed class.
 */
class JsonFactory {
    fun create(): Gson = Gson()
}
