/*
 * Gson request body carrying only a uid under the key uid.
 */
package app.profile.dto

import com.google.gson.annotations.SerializedName

data class ClubManageRequest (
    @SerializedName("uid") private val uid: Long,
        ) {
}
