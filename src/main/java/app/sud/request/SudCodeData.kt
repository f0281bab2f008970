/*
 * Gson-mapped wrapper holding one mutable string read from or written to the "code" key.
 */
package app.sud.request

import com.google.gson.annotations.SerializedName

data class SudCodeData(
    @SerializedName("code")
    var code: String = ""
)
