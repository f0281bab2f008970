/*
 * Profile item holding a nullable list of user goods, null unless set.
 */
package app.profile.data

import store.goods.model.UserGoodInfo

data class ProfileCarData(
    var carList: List<UserGoodInfo>? = null
) : ProfileBaseData()
