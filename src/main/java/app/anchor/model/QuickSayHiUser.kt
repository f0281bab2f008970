package app.anchor.model

import com.calviren.misu.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * The users a host may say hi to at once (im/getQuickSayHiUsers).
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class QuickSayHiUser(
    @SerializedName("users")
    val users: ArrayList<UserInfo>? = null,
)
