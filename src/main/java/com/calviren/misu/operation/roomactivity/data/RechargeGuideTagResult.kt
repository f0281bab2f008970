/*
 * Parcelable tag response read by Gson through ExtReflectiveTypeAdapterFactory; is_tag is marked
 * @Required, while watch_pop_timer, a delay in seconds, is not.
 */
package com.calviren.misu.operation.roomactivity.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import app.json.Required
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RechargeGuideTagResult(
    @SerializedName("is_tag")
    @Required
    val isTag: Boolean,
    @SerializedName("watch_pop_timer")
    val watchPopTime: Long
) : Parcelable
