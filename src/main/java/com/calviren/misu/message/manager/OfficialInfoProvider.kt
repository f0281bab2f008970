/*
 * Supplies a fresh UserInfo built by UserInfo.createDefault(0) each time it is invoked.
 */
package com.calviren.misu.message.manager

import com.calviren.misu.profile.data.UserInfo

object OfficialInfoProvider : () -> UserInfo {
    override fun invoke(): UserInfo = UserInfo.createDefault(0)
}
