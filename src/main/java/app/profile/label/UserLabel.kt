/*
 * Holds one label that Gson reads through ExtReflectiveTypeAdapterFactory. @SerializedName maps
 * the JSON keys lableId, lableIconUrl and labelName, and only labelId and labelName carry @Expose.
 */
package app.profile.label

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserLabel(

    @Expose
    @SerializedName("lableId")
    var labelId: Long,

    @SerializedName("lableIconUrl")
    var icon: String,
    @Expose
    @SerializedName("labelName")
    var labelName: String

){

}
