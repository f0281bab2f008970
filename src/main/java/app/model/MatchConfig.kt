/*
 * Match settings with minimum and maximum person counts for ludo, teenpatti and chat. Each Kotlin
 * default pair keeps min below max, for example ludo 500 to 1000.
 */
package app.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * All six fields have defaults, so MatchConfig() builds a complete instance; DynamicConfig holds
 * it under the key match as a nullable field.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MatchConfig(
    /**
     * 默认值 500
     */
    @SerializedName("ludoPersonMin")
    val ludoPersonMin: Int = 500,
    /**
     * 默认值 1000
     */
    @SerializedName("ludoPersonMax")
    val ludoPersonMax: Int = 1000,
    /**
     * 默认值 200
     */
    @SerializedName("teenpattiPersonMin")
    val teenpattiPersonMin: Int = 200,
    /**
     * 默认值 500
     */
    @SerializedName("teenpattiPersonMax")
    val teenpattiPersonMax: Int = 500,
    /**
     * 默认值 200
     */
    @SerializedName("chatPersonMin")
    val chatPersonMin: Int = 200,
    /**
     * 默认值 500
     */
    @SerializedName("chatPersonMax")
    val chatPersonMax: Int = 500,
)
