package app.setting.blacklist.data

import app.follow.data.UserBlacklistInfo

/** A blacklist row: one user the signed-in user blocked. */
data class BlackListItem(val userInfo: UserBlacklistInfo)
