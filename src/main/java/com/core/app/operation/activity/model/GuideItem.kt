package com.core.app.operation.activity.model

import com.google.gson.annotations.SerializedName

/**
 * One room activity: its icon and the page it opens.
 */
data class GuideItem(
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("url")
    val url: String = ""
)
