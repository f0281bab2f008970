/*
 * Gson model for a club lookup response, mapping the snake_case keys manager_name, club_id and
 * club_name onto Kotlin properties, with a custom reflective adapter factory on the class.
 */
package app.setting.blacklist.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ClubInfoResponse(

    @Expose
    @SerializedName(value = "manager_name")
    val managerName: String,
    @Expose
    @SerializedName(value = "club_id")
    val clubId: Long,
    @Expose
    @SerializedName(value = "club_name")
    val clubName: String
)
