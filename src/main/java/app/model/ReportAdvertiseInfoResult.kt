package app.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Result of reporting advertise info.
 *
 * @param deeplink Optional deeplink.
 * @param type Value of the `brushType` field.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ReportAdvertiseInfoResult(
    @SerializedName("deeplink") var deeplink: String? = null,
    @SerializedName("brushType") var type: String = "",
)
