/*
 * Holds a room's whole seat layout as a map from seat number to MicSeatInfo. The layout is stamped
 * with micVersion, which defaults to zero.
 */
package app.room.data.model

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

// 麦序信息
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicSeatsInfo(@SerializedName("micInfos") @Required val micInfos: Map<Int, MicSeatInfo>,
                        @SerializedName("micVersion") @Required val micVersion: Long = 0) {

    /**
     * The log text labels micInfos as micInfo.
     */
    override fun toString(): String {
        return "MicSeatsInfo(micInfo=$micInfos, micVersion=$micVersion)"
    }

}
