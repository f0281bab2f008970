/*
 * Describes one emotion resource, read from JSON through Gson with a custom adapter factory and
 * passed between Android components as a Parcelable.
 */
package com.calviren.misu.emotion.data

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * The JSON key resourceId fills id. Only resultDuration, downloadStatus and downloadProgress are
 * var, so they can change after parsing. Because this is a data class, those changes also alter
 * equals and hashCode.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class EmotionInfo(
    @SerializedName("iconUrl")
    @Expose
    val iconUrl: String = "",
    @SerializedName("name")
    @Expose
    val name: String = "",
    @SerializedName("packageUrl")
    @Expose
    val packageUrl: String = "",
    @SerializedName("randomBegin")
    val randomBegin: Int? = null,
    @SerializedName("randomEnd")
    val randomEnd: Int? = null,
    @SerializedName("resourceId")
    @Expose
    val id: Int = 0,
    @SerializedName("sort")
    @Expose
    val sort: Int = 0,
    @SerializedName("status")
    @Expose
    val status: Int = 0,
    @SerializedName("type")
    @Expose
    val type: Int = 0,
    @SerializedName("version")
    @Expose
    val version: Int = 0,
    @SerializedName("resultDuration")
    @Expose
    var resultDuration: Int = 0,
    @SerializedName("downloadStatus")
    var downloadStatus: Int = 0,
    @SerializedName("downloadProgress")
    var downloadProgress: Int = 0,
) : Parcelable
