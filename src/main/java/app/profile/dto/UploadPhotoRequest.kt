/*
 * Photo-upload request body holding the md5 and s3 strings; Gson serializes it with the adapter
 * factory named in @JsonAdapter.
 */
package app.profile.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UploadPhotoRequest(
    @SerializedName("md5")
    val md5: String,

    @SerializedName("s3")
    val s3: String
)
