/*
 * List row for one subscriber's profile; content equality is delegated to isSameUser and is false
 * when the other item is not a subscriber row.
 */
package app.party.module.model

import app.profile.dto.isSameUser
import com.calviren.misu.profile.data.UserInfo

data class PartySubscriberItem(
    val userInfo: UserInfo
) : PartyListItem() {

    override fun isSameContent(newItem: DiffItem): Boolean {
        val new = newItem as? PartySubscriberItem ?: return false
        return userInfo.isSameUser(new.userInfo)
    }
}
