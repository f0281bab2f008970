/*
 * Converts List<Long> to and from JSON; fromJson logs and returns null when Gson throws, instead
 * of passing the exception on.
 */
package app.message.json

import android.util.Log
import com.calviren.frame.data.json.gson
import com.calviren.frame.data.json.toJson

class LongListJsonConverter {
    fun toJson(list: List<Long>?): String? {
        return list.toJson()
    }
    fun fromJson(json: String?): List<Long>? {
        return try {
            gson.fromJson<List<Long>>(json, LongListTypeToken().type)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
    }
}
