/*
 * Reply holding user config values keyed by integer config id, plus a timestamp that defaults to
 * zero; decoding goes through the factory named in JsonAdapter.
 */
package profile.decor.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserConfigResult(
    @Expose
    @SerializedName("configs")
    val configs: Map<Int, String>,

    @SerializedName("ts")
    val ts: Long = 0,
)
