package app.profile.data

import store.goods.model.UserGoodInfo

/**
 * One avatar frame cell of the profile's frame grid.
 */
data class AvatarFrameItem(val goodsInfo: UserGoodInfo)
