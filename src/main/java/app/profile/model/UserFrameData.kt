package app.profile.model

import app.profile.diff.DiffItem
import store.goods.model.UserGoodInfo

/**
 * 头像框
 */
data class UserFrameData(val frames: List<UserGoodInfo>?): DiffItem{

}
