/*
 * Decor identified by its url and always typed AVATAR_FRAME; isSameItem expects another
 * BaseKeyedDecor and throws on the cast otherwise.
 */
package profile.decor.model

import com.calviren.misu.profile.decorate.data.DecorType

sealed class BaseKeyedDecor(
    open val url: String
) : BaseDecor(DecorType.AVATAR_FRAME) {
    override fun isSameItem(newItem: BaseDecor): Boolean {
        newItem as BaseKeyedDecor
        return url == newItem.url
    }
}
