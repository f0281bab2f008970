/*
 * Gson result holding lover data and a list of couple entries from the keys lover and couple.
 * @JsonAdapter makes Gson build its adapter with ExtReflectiveTypeAdapterFactory.
 */
package app.profile.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.misu.profile.data.CoupleData
import com.calviren.misu.profile.data.LoverData

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CoupleDataResult(
	@SerializedName("lover") val lover: LoverData,
	@SerializedName("couple") val couples: List<CoupleData>
)
