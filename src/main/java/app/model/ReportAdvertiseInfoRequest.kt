package app.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Request body for reporting advertise info.
 *
 * @param deviceId     Device id.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ReportAdvertiseInfoRequest(
    @SerializedName("advertiseInfo") val advertiseInfo: Map<String, Any>,
    @SerializedName("deviceId") val deviceId: String,
)
