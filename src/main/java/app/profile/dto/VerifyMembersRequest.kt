/*
 * Paging request in which size is sent under the JSON key page_size.
 */
package app.profile.dto

import com.google.gson.annotations.SerializedName

data class VerifyMembersRequest(
    @SerializedName("page")
    val page: Int,
    @SerializedName("page_size")
    val size: Int
)
