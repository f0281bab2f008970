/*
 * Root decor type; without an isSameItem override, two decors never count as the same item.
 */
package profile.decor.model

import com.calviren.misu.profile.decorate.data.DecorType

sealed class BaseDecor(
    val type: DecorType
) {
    var lastUpdateTime = 0L

    open fun isSameItem(newItem: BaseDecor): Boolean = false
}
