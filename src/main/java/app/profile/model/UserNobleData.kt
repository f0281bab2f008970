/*
 * Wraps optional user info as an item using the default diff behaviour.
 */
package app.profile.model

import app.profile.diff.DiffItem
import com.calviren.misu.profile.data.UserInfoV2

data class UserNobleData(val userInfo:UserInfoV2?):DiffItem {
}
