/*
 * Holds one label type that Gson reads through ExtReflectiveTypeAdapterFactory. It has an id, an
 * icon URL and a name, which are the three @Expose fields, plus the UserLabel entries under
 * labelConfigs and the selected ids under labelSelected.
 */
package app.profile.label

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserLabelClass(

    @Expose
    @SerializedName("labelTypeId")
    var classId: Long,

    @Expose
    @SerializedName("labelIconUrl")
    var classIcon: String,

    @Expose
    @SerializedName("labelTypeName")
    var className: String,

    @SerializedName("labelConfigs")
    var labels: List<UserLabel>,

    @SerializedName("labelSelected")
    var selectLabels: List<Long>,
) {

}
