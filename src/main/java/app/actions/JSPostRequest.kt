package app.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Both url and json are required string fields, serialized under those names.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class JSPostRequest(

    @field:j.g.d.s.d
    @SerializedName("url")
    val url: String,

    @field:j.g.d.s.d
    @SerializedName("json")
    val json: String
)
