/*
 * Profile item holding a nullable list of user goods, null by default.
 */
package app.profile.data

import store.goods.model.UserGoodInfo

data class ProfileAvatarFrameData(
    var frameList: List<UserGoodInfo>? = null
) : ProfileBaseData()
