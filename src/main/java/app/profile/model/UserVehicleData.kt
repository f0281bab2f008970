package app.profile.model

import app.profile.diff.DiffItem
import store.goods.model.UserGoodInfo

/**
 * 座驾
 */
data class UserVehicleData(
    val carList: List<UserGoodInfo>?,
) : DiffItem
