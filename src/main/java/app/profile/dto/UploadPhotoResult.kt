/*
 * Photo-upload response holding one id, which is 0 when the object is built without arguments.
 */
package app.profile.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UploadPhotoResult (
    @SerializedName("id")
    var id: Long = 0
)
