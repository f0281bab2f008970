/*
 * Gson-mapped description of an activity type, with each property bound to a JSON key of the same
 * name.
 */
package app.party.module.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * The annotation makes Gson use ExtReflectiveTypeAdapterFactory for this class instead of its
 * default reflective adapter.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PartyActivityTypeInfo (
    @SerializedName("typeId")
    val typeId: Int,
    @SerializedName("typeName")
    val typeName: String,
    @SerializedName("officialRewardTopic")
    val officialRewardTopic: String,
    @SerializedName("officialRewardConditionDescription")
    val officialRewardConditionDescription: List<String>,
    @SerializedName("hasNewActivityChance")
    val hasNewActivityChance: Boolean
)
