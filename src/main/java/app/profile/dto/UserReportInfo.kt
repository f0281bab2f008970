package app.profile.dto

import com.google.gson.annotations.SerializedName

/**
 * 用户举报信息
 * @param reason 举报原因
 * @param reportedUid 被举报的用户的 ID
 * @param chatIds 聊天记录消息 ID
 * @param imgList 图片 ID
 * @param reportType 举报类型
 */
data class UserReportInfo (
    @SerializedName("chatIds")
    val chatIds: String,

    @SerializedName("imgList")
    val imgList: String,

    @SerializedName("reason")
    val reason: String,

    @SerializedName("reportType")
    val reportType: Int,

    @SerializedName("reportedUid")
    val reportedUid: Long,
)
