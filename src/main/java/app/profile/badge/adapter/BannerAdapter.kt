/*
 * Binds UserGoodInfo items through BaseImageAdapter, showing each one's resourceUrl image.
 */
package app.profile.badge.adapter

import store.goods.model.UserGoodInfo

class BannerAdapter : BaseImageAdapter<UserGoodInfo>()
