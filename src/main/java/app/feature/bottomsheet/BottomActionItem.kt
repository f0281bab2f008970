/*
 * Holds one bottom-menu entry, read from JSON by the serialized names through a custom Gson
 * adapter factory, and reports to the list differ whether its shown fields changed.
 */
package app.feature.bottomsheet

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * room 的底部菜单
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
open class BottomActionItem constructor(
        @SerializedName("icon") open val icon: Int = 0,
        @SerializedName("name") open val name: String = "",
        @SerializedName("id") open val id: Int = 0,
        @SerializedName("action") val action: String = "",
        @SerializedName("iconUrl") open val iconUrl: String = ""
): Diffable {
    override fun isContentSame(newItem: Diffable): Boolean {
        // Throws ClassCastException for any other Diffable; id and action are ignored, so a change
        // in them alone counts as unchanged content.
        newItem as BottomActionItem
        return icon == newItem.icon && name == newItem.name && iconUrl == newItem.iconUrl
    }
}
