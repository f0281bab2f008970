/*
 * Gson-mapped payload of the shareCommonLink action: a deep-link flag, the share text and the
 * link, each private and read through a getter.
 */
package app.actions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ShareContent(
    @SerializedName("isDeepLink") private val isDeepLink: Boolean,
    @SerializedName("shareDesc") private val shareDesc: String,
    @SerializedName("link") @Expose private val link: String
) {
    fun getLink(): String {
        return link
    }

    fun getShareDesc(): String {
        return shareDesc
    }

    fun isDeepLink(): Boolean {
        return isDeepLink
    }
}
