/*
 * Gson model for a verification response that maps snake_case JSON keys to camelCase properties.
 * It is Serializable so it can travel in Java serialization.
 */
package com.calviren.misu.setting.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import java.io.Serializable

/**
 * A class-level JsonAdapter replaces the Gson instance's own adapter for this type.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class VerifyInfoResponse(
    @Expose @SerializedName("is_verify") val isVerify: Boolean = false,
    @Expose @SerializedName("apply_date") val applyDate: Long,
    @Expose @SerializedName("manager_name") val managerName: String,
    @Expose @SerializedName("club_id") val clubId: Long,
    @Expose @SerializedName("club_name") val clubName: String
) : Serializable
