/*
 * Also binds UserGoodInfo via BaseImageAdapter, as a separate binder class.
 */
package app.profile.badge.adapter

import store.goods.model.UserGoodInfo

class CoverAdapter : BaseImageAdapter<UserGoodInfo>()
