package app.profile.data

import store.goods.model.UserGoodInfo

/**
 * One car cell of the profile's car grid.
 */
data class CarItem(val goodsInfo: UserGoodInfo)
