/*
 * Response payload of the country lookup: seqId plus a map from Long keys to UserCountryInfo, read
 * by Gson through ExtReflectiveTypeAdapterFactory.
 */
package app.location.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GetCountryInfoResult(
	@SerializedName("seqId") var seqId: Long,

	@SerializedName("userCountry") var userCountryMap: Map<Long, UserCountryInfo>
)
